/*
 * Fills and clears the three text views of a PointsAdapter row holder for ButterKnife: bind finds
 * each id in the row view and casts it into the matching field, and unbind nulls the same fields.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class PointsAdapter$ViewHolder$$ViewBinder<T extends PointsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this field description if the row layout has no such id, so
        // a missing view shows up at bind time.
        view = finder.findRequiredView(source, R.id.tv_points, "field 'tv_points'");
        target.tv_points = finder.castView(view, R.id.tv_points, "field 'tv_points'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_way, "field 'tv_way'");
        target.tv_way = finder.castView(view, R.id.tv_way, "field 'tv_way'");
    }

    @Override
    public void unbind(T target) {
        target.tv_points = null;
        target.tv_time = null;
        target.tv_way = null;
    }

}
