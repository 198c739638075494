/*
 * Fills a favorites row holder with the row's image, name, introduction, price, second price text
 * and star container, found by id in the inflated row view, and nulls them all on unbind. The
 * holder's constructor triggers this binding once per newly inflated row, so recycled rows reuse
 * the same references.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class FavoriteAdapter$ViewHolder$$ViewBinder<T extends FavoriteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a row layout missing any of these ids fails at bind time rather
    // than leaving a null field for getView to hit.
    view = finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_header, "field 'img_header'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tv_introduce'");
    target.tv_introduce = finder.castView(view, R.id.tv_introduce, "field 'tv_introduce'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_sell_change, "field 'tv_sellChange'");
    target.tv_sellChange = finder.castView(view, R.id.tv_sell_change, "field 'tv_sellChange'");
    view = finder.findRequiredView(source, R.id.lin_star, "field 'lin_star'");
    target.lin_star = finder.castView(view, R.id.lin_star, "field 'lin_star'");
  }

  @Override public void unbind(T target) {
    target.img_header = null;
    target.tv_name = null;
    target.tv_introduce = null;
    target.tv_price = null;
    target.tv_sellChange = null;
    target.lin_star = null;
  }
}
