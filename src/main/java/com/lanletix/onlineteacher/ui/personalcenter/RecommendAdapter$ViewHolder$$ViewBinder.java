/*
 * Connects a RecommendAdapter row holder to its views for ButterKnife: bind finds the avatar, name
 * and time views by id in the row and casts them into the holder's fields, with the avatar cast to
 * CircleImageView, and unbind sets all three back to null.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.CircleImageView;

public class RecommendAdapter$ViewHolder$$ViewBinder<T extends RecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field that is reported if this id is absent from the
        // row layout.
        view = finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
        target.img_header = finder.castView(view, R.id.img_header, "field 'img_header'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    }

    @Override
    public void unbind(T target) {
        target.img_header = null;
        target.tv_name = null;
        target.tv_time = null;
    }

}
