/*
 * Binds the views of ClassDetailActivity's layout to its fields and clears them again. bind looks
 * up each of 25 view ids in the source, casts each found view to its field's declared type and
 * assigns it to the target, while unbind sets the same 25 fields back to null. The activity calls
 * ButterKnife.bind after setContentView, which reaches bind here, and ButterKnife.unbind in
 * onDestroy, which reaches unbind, so the fields hold views only between those two calls.
 */
package com.lanletix.onlineteacher.ui.classify;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.CircleImageView;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.ScrollListView;
import com.lanletix.onlineteacher.widget.SellBotton;
import com.lanletix.onlineteacher.widget.ViewPagerBanner;

/**
 * The type bound T lets one binder serve ClassDetailActivity and any subclass; fields are assigned
 * directly, so in the activity they must not be private.
 */
public class ClassDetailActivity$$ViewBinder<T extends com.lanletix.onlineteacher.ui.classify.ClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup, and each pair of steps finds the view, then casts
    // and stores it.
    View view;
    // findRequiredView throws instead of returning null when the layout lacks the id, and the
    // quoted field description goes into that error message, so a renamed or removed layout id
    // fails here at bind time rather than later at use.
    view = (View) finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    // castView checks the found view against the field type, so a layout that declares a different
    // widget class for this id fails here.
    target.navigationBar = (NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = (View) finder.findRequiredView(source, R.id.viewPagerBanner, "field 'viewBanner'");
    target.viewBanner = (ViewPagerBanner) finder.castView(view, R.id.viewPagerBanner, "field 'viewBanner'");
    view = (View) finder.findRequiredView(source, R.id.viewPagerBanner2, "field 'viewBanner2'");
    target.viewBanner2 = (ViewPagerBanner) finder.castView(view, R.id.viewPagerBanner2, "field 'viewBanner2'");
    view = (View) finder.findRequiredView(source, R.id.tv_className, "field 'tv_className'");
    target.tv_className = (TextView) finder.castView(view, R.id.tv_className, "field 'tv_className'");
    view = (View) finder.findRequiredView(source, R.id.tv_classTime, "field 'tv_classTime'");
    target.tv_classTime = (TextView) finder.castView(view, R.id.tv_classTime, "field 'tv_classTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_sell_change, "field 'tv_sellChange'");
    target.tv_sellChange = (TextView) finder.castView(view, R.id.tv_sell_change, "field 'tv_sellChange'");
    view = (View) finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
    target.tv_discount = (TextView) finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
    view = (View) finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = (TextView) finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
    view = (View) finder.findRequiredView(source, R.id.tv_salesReturn, "field 'tv_salesReturn'");
    target.tv_salesReturn = (TextView) finder.castView(view, R.id.tv_salesReturn, "field 'tv_salesReturn'");
    view = (View) finder.findRequiredView(source, R.id.lin_star, "field 'lin_star'");
    target.lin_star = (LinearLayout) finder.castView(view, R.id.lin_star, "field 'lin_star'");
    view = (View) finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = (CircleImageView) finder.castView(view, R.id.img_header, "field 'img_header'");
    view = (View) finder.findRequiredView(source, R.id.tv_teacherName, "field 'tv_teacherName'");
    target.tv_teacherName = (TextView) finder.castView(view, R.id.tv_teacherName, "field 'tv_teacherName'");
    view = (View) finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = (View) finder.findRequiredView(source, R.id.tv_allTime, "field 'tv_allTime'");
    target.tv_allTime = (TextView) finder.castView(view, R.id.tv_allTime, "field 'tv_allTime'");
    // Every binding is required, so the layout must contain all 25 ids, including this WebView and
    // both banners, for the activity to start.
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = (TextView) finder.castView(view, R.id.tv_location, "field 'tv_location'");
    view = (View) finder.findRequiredView(source, R.id.lin_comment, "field 'lin_comment'");
    target.lin_comment = (LinearLayout) finder.castView(view, R.id.lin_comment, "field 'lin_comment'");
    view = (View) finder.findRequiredView(source, R.id.bt_allComment, "field 'bt_allComment'");
    target.bt_allComment = (Button) finder.castView(view, R.id.bt_allComment, "field 'bt_allComment'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ScrollListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.lin_coupon, "field 'lin_coupon'");
    target.lin_coupon = (LinearLayout) finder.castView(view, R.id.lin_coupon, "field 'lin_coupon'");
    view = (View) finder.findRequiredView(source, R.id.lin_classPoints, "field 'lin_classPoints'");
    target.lin_classPoints = (LinearLayout) finder.castView(view, R.id.lin_classPoints, "field 'lin_classPoints'");
    view = (View) finder.findRequiredView(source, R.id.tv_couponContent, "field 'tv_couponContent'");
    target.tv_couponContent = (TextView) finder.castView(view, R.id.tv_couponContent, "field 'tv_couponContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_classContent, "field 'tv_classContent'");
    target.tv_classContent = (TextView) finder.castView(view, R.id.tv_classContent, "field 'tv_classContent'");
    // The layout id is sellBottom while the field is sellBotton; the description string names the
    // field, which is what a failure message shows.
    view = (View) finder.findRequiredView(source, R.id.sellBottom, "field 'sellBotton'");
    target.sellBotton = (SellBotton) finder.castView(view, R.id.sellBottom, "field 'sellBotton'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views; the activity's success
    // callbacks test tv_className, listView or lin_comment for null to tell that unbind has
    // already run.
    target.navigationBar = null;
    target.viewBanner = null;
    target.viewBanner2 = null;
    target.tv_className = null;
    target.tv_classTime = null;
    target.tv_price = null;
    target.tv_sellChange = null;
    target.tv_discount = null;
    target.tv_integral = null;
    target.tv_salesReturn = null;
    target.lin_star = null;
    target.img_header = null;
    target.tv_teacherName = null;
    target.tv_grade = null;
    target.tv_allTime = null;
    target.webView = null;
    target.tv_location = null;
    target.lin_comment = null;
    target.bt_allComment = null;
    target.listView = null;
    target.lin_coupon = null;
    target.lin_classPoints = null;
    target.tv_couponContent = null;
    target.tv_classContent = null;
    target.sellBotton = null;
  }
}
