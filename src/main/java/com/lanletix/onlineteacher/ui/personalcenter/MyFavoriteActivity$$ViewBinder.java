/*
 * Binds MyFavoriteActivity's navigation bar, refreshable list and tab radio group to views by id,
 * and clears all three on unbind.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;

public class MyFavoriteActivity$$ViewBinder<T extends com.lanletix.onlineteacher.ui.personalcenter.MyFavoriteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All three views are required and are cast to the field types, so the layout must define
   * navigation_bar, refreshList and rg or binding fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.refreshList, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.refreshList, "field 'refreshListView'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
  }

  /**
   * After unbind, the delayed refresh callback sees a null refreshListView and returns early.
   */
  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.refreshListView = null;
    target.rg = null;
  }
}
