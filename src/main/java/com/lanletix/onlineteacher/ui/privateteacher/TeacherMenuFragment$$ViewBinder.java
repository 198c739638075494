/*
 * Binds TeacherMenuFragment's listView to R.id.listView when ButterKnife.bind runs and sets it
 * back to null on unbind; findRequiredView fails if the layout lacks that id.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class TeacherMenuFragment$$ViewBinder<T extends TeacherMenuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
