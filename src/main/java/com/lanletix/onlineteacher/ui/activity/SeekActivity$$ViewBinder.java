/*
 * Binds SeekActivity's six view fields to views in its layout. bind finds each required id in the
 * source, casts the view to the field's declared type and assigns it. unbind sets the same fields
 * back to null and is reached through ButterKnife.unbind in SeekActivity.onDestroy. HlistView is
 * cast to the app's HorizontalListView, so the layout must declare that class for the id.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.HorizontalListView;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class SeekActivity$$ViewBinder<T extends SeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.tv_clearHistory, "field 'tv_clearHistory'");
    target.tv_clearHistory = finder.castView(view, R.id.tv_clearHistory, "field 'tv_clearHistory'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The quoted description only names the field in ButterKnife's error when this id is missing
    // or the view has a different class.
    view = finder.findRequiredView(source, R.id.HlistView, "field 'HlistView'");
    target.HlistView = finder.castView(view, R.id.HlistView, "field 'HlistView'");
    view = finder.findRequiredView(source, R.id.lin_hot, "field 'lin_hot'");
    target.lin_hot = finder.castView(view, R.id.lin_hot, "field 'lin_hot'");
    view = finder.findRequiredView(source, R.id.rel_history, "field 'rel_history'");
    target.rel_history = finder.castView(view, R.id.rel_history, "field 'rel_history'");
  }

  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.tv_clearHistory = null;
    target.listView = null;
    target.HlistView = null;
    target.lin_hot = null;
    target.rel_history = null;
  }
}
