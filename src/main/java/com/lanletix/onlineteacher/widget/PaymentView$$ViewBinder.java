/*
 * Connects PaymentView's three annotated fields to views of its inflated layout for ButterKnife:
 * bind finds each id in source, casts it to the field's type and assigns it, and unbind sets the
 * fields back to null. The quoted field names appear only in the error raised when a required id
 * is missing or has the wrong type.
 */
package com.lanletix.onlineteacher.widget;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class PaymentView$$ViewBinder<T extends PaymentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.bt_payment, "field 'bt_payment'");
    target.bt_payment = finder.castView(view, R.id.bt_payment, "field 'bt_payment'");
    view = finder.findRequiredView(source, R.id.rel_payment, "field 'rel_payment'");
    target.rel_payment = finder.castView(view, R.id.rel_payment, "field 'rel_payment'");
  }

  @Override public void unbind(T target) {
    target.tv_state = null;
    target.bt_payment = null;
    target.rel_payment = null;
  }
}
