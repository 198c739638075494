/*
 * Binds the teacher screen's navigation bar and refresh list by id into the activity's fields,
 * casting each to its declared type. unbind nulls both fields, which lets the activity's network
 * callbacks tell that the views are gone.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class MyTeacherAcivity$$ViewBinder<T extends com.lanletix.onlineteacher.ui.personalcenter.MyTeacherAcivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.refreshList, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.refreshList, "field 'refreshListView'");
  }

  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.refreshListView = null;
  }
}
