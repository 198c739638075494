/*
 * Binds TextViewActivity's tv_content and navigationBar fields to views looked up by id in the
 * given source, casting each to its field type. unbind nulls both fields so the target no longer
 * holds the views.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class TextViewActivity$$ViewBinder<T extends TextViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
    target.navigationBar = null;
  }
}
