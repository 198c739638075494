/*
 * Binds MyCouponsActivity's navigation bar and refreshable list to views looked up by id, and
 * clears both references on unbind.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;

public class MyCouponsActivity$$ViewBinder<T extends com.lanletix.onlineteacher.ui.personalcenter.MyCouponsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: findRequiredView fails if the id is missing from source, and castView
   * converts the view to the field's declared type, so a layout without navigation_bar or
   * refreshList fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.refreshList, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.refreshList, "field 'refreshListView'");
  }

  /**
   * Nulling both fields lets the activity's delayed refresh callback detect that the views are
   * gone.
   */
  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.refreshListView = null;
  }
}
