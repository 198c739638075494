/*
 * Binds MyOrderActivity's navigation bar and refreshable list by id, and sets both to null on
 * unbind.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;

public class MyOrderActivity$$ViewBinder<T extends com.lanletix.onlineteacher.ui.personalcenter.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required: binding fails if the layout lacks navigation_bar or refreshList, or
   * if either view cannot be cast to its field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.refreshList, "field 'refreshList'");
    target.refreshList = finder.castView(view, R.id.refreshList, "field 'refreshList'");
  }

  /**
   * A null refreshList is what the activity's delayed refresh callback checks for.
   */
  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.refreshList = null;
  }
}
