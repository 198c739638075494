/*
 * Wires the views of a ClassifyFragment's layout into its fields and clears them again. bind looks
 * up each view by its resource id, casts it to the field's type and assigns it. unbind sets the
 * same five fields to null so the fragment stops holding the views.
 */
package com.lanletix.onlineteacher.ui.classify;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;

public class ClassifyFragment$$ViewBinder<T extends ClassifyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, with the field name
   * in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rg_h, "field 'rg_h'");
    target.rg_h = finder.castView(view, R.id.rg_h, "field 'rg_h'");
    view = finder.findRequiredView(source, R.id.refreshList, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.refreshList, "field 'refreshListView'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
  }

  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.rg = null;
    target.rg_h = null;
    target.refreshListView = null;
    target.lin = null;
  }
}
