/*
 * Binds addressFragment's three ListView fields to list1, list2 and list3 and nulls all three on
 * unbind, so the fragment keeps no views after unbinding. findRequiredView fails if any of the
 * three ids is absent from the layout.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class addressFragment$$ViewBinder<T extends addressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list1, "field 'listView1'");
    target.listView1 = finder.castView(view, R.id.list1, "field 'listView1'");
    view = finder.findRequiredView(source, R.id.list2, "field 'listView2'");
    target.listView2 = finder.castView(view, R.id.list2, "field 'listView2'");
    view = finder.findRequiredView(source, R.id.list3, "field 'listView3'");
    target.listView3 = finder.castView(view, R.id.list3, "field 'listView3'");
  }

  @Override
  public void unbind(T target) {
    target.listView1 = null;
    target.listView2 = null;
    target.listView3 = null;
  }
}
