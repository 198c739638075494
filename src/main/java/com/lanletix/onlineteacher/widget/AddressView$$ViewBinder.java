/*
 * Fills AddressView's three lists and two level containers from its inflated layout by id, using
 * ButterKnife. findRequiredView fails when an id is absent, naming the field in its message.
 * castView casts each found view to the field's type. unbind clears the same five fields.
 */
package com.lanletix.onlineteacher.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class AddressView$$ViewBinder<T extends com.lanletix.onlineteacher.widget.AddressView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list1, "field 'listView1'");
    target.listView1 = finder.castView(view, R.id.list1, "field 'listView1'");
    view = finder.findRequiredView(source, R.id.list2, "field 'listView2'");
    target.listView2 = finder.castView(view, R.id.list2, "field 'listView2'");
    view = finder.findRequiredView(source, R.id.list3, "field 'listView3'");
    target.listView3 = finder.castView(view, R.id.list3, "field 'listView3'");
    view = finder.findRequiredView(source, R.id.lin2, "field 'lin2'");
    target.lin2 = finder.castView(view, R.id.lin2, "field 'lin2'");
    view = finder.findRequiredView(source, R.id.lin3, "field 'lin3'");
    target.lin3 = finder.castView(view, R.id.lin3, "field 'lin3'");
  }

  @Override
  public void unbind(T target) {
    target.listView1 = null;
    target.listView2 = null;
    target.listView3 = null;
    target.lin2 = null;
    target.lin3 = null;
  }
}
