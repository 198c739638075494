/*
 * Fills CommentFragment's four view fields from a view tree and clears them again. bind looks up
 * each id as a required view, then casts it to the field's type. The quoted string names the field
 * in any lookup or cast error. unbind sets the same four fields to null, so the fragment stops
 * holding references to those views.
 */
package com.lanletix.onlineteacher.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.CircleImageView;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view1 = (View) finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = (CircleImageView) finder.castView(view1, R.id.img_header, "field 'img_header'");
    // The id and the field name differ here, so renaming either one means updating both strings
    // and the cast.
    View view2 = (View) finder.findRequiredView(source, R.id.tv_userName, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view2, R.id.tv_userName, "field 'tv_name'");
    View view3 = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view3, R.id.tv_time, "field 'tv_time'");
    View view4 = (View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view4, R.id.tv_comment_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.img_header = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
  }
}
