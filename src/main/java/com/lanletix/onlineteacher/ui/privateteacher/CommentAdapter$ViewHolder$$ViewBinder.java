/*
 * Binds the four views of a CommentAdapter row holder. Each id is looked up in source through the
 * finder, cast to the field's type and stored, so tv_userName fills tv_name and tv_comment_content
 * fills tv_content. findRequiredView fails when an id is absent, and the quoted field name appears
 * in that error. unbind sets all four fields back to null.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_userName, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_comment_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_header, "field 'img_header'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.img_header = null;
  }
}
