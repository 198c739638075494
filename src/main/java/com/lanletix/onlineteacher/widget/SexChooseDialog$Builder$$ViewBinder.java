/*
 * Copies the choice dialog builder's two clickable rows and two marker images from an inflated
 * view into the builder's fields, and clears them again. bind looks up each id in source, and a
 * missing id or a view of the wrong type throws, so the layout must hold all four.
 */
package com.lanletix.onlineteacher.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class SexChooseDialog$Builder$$ViewBinder<T extends SexChooseDialog.Builder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_man, "field 'rel_man'");
    target.rel_man = finder.castView(view, R.id.rel_man, "field 'rel_man'");
    view = finder.findRequiredView(source, R.id.rel_woman, "field 'rel_woman'");
    target.rel_woman = finder.castView(view, R.id.rel_woman, "field 'rel_woman'");
    view = finder.findRequiredView(source, R.id.img_man, "field 'img_man'");
    target.img_man = finder.castView(view, R.id.img_man, "field 'img_man'");
    view = finder.findRequiredView(source, R.id.img_woman, "field 'img_woman'");
    target.img_woman = finder.castView(view, R.id.img_woman, "field 'img_woman'");
  }

  /**
   * Sets the four fields back to null so the builder no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.rel_man = null;
    target.rel_woman = null;
    target.img_man = null;
    target.img_woman = null;
  }
}
