/*
 * Binds MyPointsActivity's navigation bar, two text views and plain list view by id, and sets all
 * four to null on unbind.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class MyPointsActivity$$ViewBinder<T extends com.lanletix.onlineteacher.ui.personalcenter.MyPointsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and is cast to its field type, so a layout missing any of the four ids
   * fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    // tv_all is bound to the id R.id.all, not to an id named after the field, matching the
    // @Bind(R.id.all) on the field.
    view = finder.findRequiredView(source, R.id.all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_points, "field 'tv_points'");
    target.tv_points = finder.castView(view, R.id.tv_points, "field 'tv_points'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * Once unbound, listView is null, which the network success callback checks before updating the
   * list.
   */
  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.tv_all = null;
    target.tv_points = null;
    target.listView = null;
  }
}
