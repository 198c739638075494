/*
 * Binds MainAddView's five views from its inflated layout and releases them. bind looks each id up
 * with findRequiredView, so a missing id fails binding, and castView yields two TextViews, a
 * CheckBox and two ImageViews to match the field types. unbind nulls all five, and
 * MainAddView.close is that class's only method that checks for null afterwards.
 */
package com.lanletix.onlineteacher.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

/**
 * source is the view passed to ButterKnife.bind in MainAddView.init, which is the MainAddView
 * itself.
 */
public class MainAddView$$ViewBinder<T extends com.lanletix.onlineteacher.widget.MainAddView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_applyToATeacher, "field 'img_applyToATeacher'");
    target.img_applyToATeacher = finder.castView(view, R.id.img_applyToATeacher, "field 'img_applyToATeacher'");
    view = finder.findRequiredView(source, R.id.img_feedback, "field 'img_feedback'");
    target.img_feedback = finder.castView(view, R.id.img_feedback, "field 'img_feedback'");
    view = finder.findRequiredView(source, R.id.img_open, "field 'img_open'");
    target.img_open = finder.castView(view, R.id.img_open, "field 'img_open'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
  }

  @Override public void unbind(T target) {
    target.img_applyToATeacher = null;
    target.img_feedback = null;
    target.img_open = null;
    target.img1 = null;
    target.img2 = null;
  }
}
