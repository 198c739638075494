/*
 * Fills a ClassifyAdapter.ViewHolder's seven view fields from one inflated row. For each id it
 * finds the required view in source and casts it to the field's type, passing a description that
 * names the field for error messages. unbind nulls the same seven fields. The ViewHolder
 * constructor triggers bind through ButterKnife.bind(this, v), so each holder is populated once,
 * when its row is inflated.
 */
package com.lanletix.onlineteacher.ui.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.PaymentView;

public class ClassifyAdapter$ViewHolder$$ViewBinder<T extends ClassifyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the row layout lacks an id, so all
    // seven fields are non-null after bind returns.
    view = finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_header, "field 'img_header'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_pattern, "field 'tv_pattern'");
    target.tv_pattern = finder.castView(view, R.id.tv_pattern, "field 'tv_pattern'");
    view = finder.findRequiredView(source, R.id.tv_moneyNow, "field 'tv_moneyNow'");
    target.tv_moneyNow = finder.castView(view, R.id.tv_moneyNow, "field 'tv_moneyNow'");
    view = finder.findRequiredView(source, R.id.tv_sell_change, "field 'tv_sell_change'");
    target.tv_sell_change = finder.castView(view, R.id.tv_sell_change, "field 'tv_sell_change'");
    view = finder.findRequiredView(source, R.id.paymentView, "field 'paymentView'");
    target.paymentView = finder.castView(view, R.id.paymentView, "field 'paymentView'");
    view = finder.findRequiredView(source, R.id.lin_star, "field 'lin_star'");
    target.lin_star = finder.castView(view, R.id.lin_star, "field 'lin_star'");
  }

  /**
   * Clears references only; the views themselves are left unchanged.
   */
  @Override public void unbind(T target) {
    target.img_header = null;
    target.tv_name = null;
    target.tv_pattern = null;
    target.tv_moneyNow = null;
    target.tv_sell_change = null;
    target.paymentView = null;
    target.lin_star = null;
  }
}
