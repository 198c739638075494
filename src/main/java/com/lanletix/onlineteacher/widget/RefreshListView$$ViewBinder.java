/*
 * Fills RefreshListView's listView and swipeRefreshLayout fields from the ids listView and
 * refreshLayout, each required and cast to the field's type, and unbind sets both back to null.
 * The id refreshLayout feeds the field named swipeRefreshLayout, as the error text shows.
 */
package com.lanletix.onlineteacher.widget;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class RefreshListView$$ViewBinder<T extends RefreshListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.listView = null;
  }
}
