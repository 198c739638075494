/*
 * Binds ListActivity's refresh list and radio group by id, failing if either view is missing or
 * has the wrong type, and sets both fields back to null on unbind.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.RefreshListView;

public class ListActivity$$ViewBinder<T extends com.lanletix.onlineteacher.ui.activity.ListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshList, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.refreshList, "field 'refreshListView'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
  }

  @Override public void unbind(T target) {
    target.refreshListView = null;
    target.rg = null;
  }
}
