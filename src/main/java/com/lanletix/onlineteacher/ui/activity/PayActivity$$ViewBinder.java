/*
 * Binds PayActivity's six view fields to views in its layout. bind finds each required id in the
 * source, casts the view to the field's declared type and assigns it, one field at a time. unbind
 * sets the same six fields back to null. PayActivity.onDestroy calls ButterKnife.unbind(this),
 * which leads here, so the fields are null after the activity is destroyed.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the layout or the view's class differs from the field type,
    // ButterKnife throws, using the quoted description to name the field.
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.cb_chooseCoupon, "field 'cb_chooseCoupon'");
    target.cb_chooseCoupon = finder.castView(view, R.id.cb_chooseCoupon, "field 'cb_chooseCoupon'");
    view = finder.findRequiredView(source, R.id.cb_choosePoints, "field 'cb_choosePoints'");
    target.cb_choosePoints = finder.castView(view, R.id.cb_choosePoints, "field 'cb_choosePoints'");
    view = finder.findRequiredView(source, R.id.cb_chooseAliPay, "field 'cb_chooseAliPay'");
    target.cb_chooseAliPay = finder.castView(view, R.id.cb_chooseAliPay, "field 'cb_chooseAliPay'");
    view = finder.findRequiredView(source, R.id.cb_chooseWeiChat, "field 'cb_chooseWeiChat'");
    target.cb_chooseWeiChat = finder.castView(view, R.id.cb_chooseWeiChat, "field 'cb_chooseWeiChat'");
    view = finder.findRequiredView(source, R.id.bt_payment, "field 'bt_payment'");
    target.bt_payment = finder.castView(view, R.id.bt_payment, "field 'bt_payment'");
  }

  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.cb_chooseCoupon = null;
    target.cb_choosePoints = null;
    target.cb_chooseAliPay = null;
    target.cb_chooseWeiChat = null;
    target.bt_payment = null;
  }
}
