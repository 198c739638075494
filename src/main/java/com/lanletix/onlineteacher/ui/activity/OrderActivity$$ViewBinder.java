/*
 * Connects OrderActivity's annotated fields to views in its layout. bind finds each required id in
 * the given source, casts the view to the field's declared type and assigns it. unbind sets the
 * same three fields back to null so the activity no longer holds the views.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error ButterKnife throws when the id is missing or
    // the view's class does not match.
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.bt_order, "field 'bt_order'");
    target.bt_order = finder.castView(view, R.id.bt_order, "field 'bt_order'");
  }

  @Override public void unbind(T target) {
    target.lin = null;
    target.navigationBar = null;
    target.bt_order = null;
  }
}
