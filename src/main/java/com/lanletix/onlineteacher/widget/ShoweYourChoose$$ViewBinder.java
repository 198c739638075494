/*
 * Fills the paged list widget's header image, container, header background, eight text slots and
 * two arrow images from an inflated view, and clears them on unbind. Each lookup uses
 * findRequiredView, so bind fails with a message naming the field when the layout lacks any of the
 * thirteen ids or holds a view whose type does not match its field.
 */
package com.lanletix.onlineteacher.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class ShoweYourChoose$$ViewBinder<T extends ShoweYourChoose> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_header, "field 'img_header'");
    view = finder.findRequiredView(source, R.id.rel, "field 'rel'");
    target.rel = finder.castView(view, R.id.rel, "field 'rel'");
    // The id is img_header_background but the field is Img_header_background; the quoted name
    // follows the field, so an error names the field as it is spelled.
    view = finder.findRequiredView(source, R.id.img_header_background, "field 'Img_header_background'");
    target.Img_header_background = finder.castView(view, R.id.img_header_background, "field 'Img_header_background'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.tv7, "field 'tv7'");
    target.tv7 = finder.castView(view, R.id.tv7, "field 'tv7'");
    view = finder.findRequiredView(source, R.id.tv8, "field 'tv8'");
    target.tv8 = finder.castView(view, R.id.tv8, "field 'tv8'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'img_left'");
    target.img_left = finder.castView(view, R.id.img_left, "field 'img_left'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
  }

  /**
   * Nulls every field set in bind, so the widget no longer refers to the views, and a method that
   * uses them afterwards would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.img_header = null;
    target.rel = null;
    target.Img_header_background = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.img_left = null;
    target.img_right = null;
  }
}
