/*
 * Fills the view fields of ApplyToBeATutorActivity from the activity's layout and later clears
 * them again. bind looks up each view by its resource id and casts it to the type of the field it
 * is stored in. unbind sets the same nine fields back to null. The activity's ButterKnife.bind and
 * ButterKnife.unbind calls decide when each half runs.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class ApplyToBeATutorActivity$$ViewBinder<T extends ApplyToBeATutorActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a missing id makes binding fail instead of leaving a
     * null field. castView then converts the view to the declared type: EditText for the inputs,
     * ImageView for the underline images and NavigationBar for the bar.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup.
        View view;
        view = finder.findRequiredView(source, R.id.et_literaryCourse, "field 'et_literaryCourse'");
        target.et_literaryCourse = finder.castView(view, R.id.et_literaryCourse, "field 'et_literaryCourse'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_tell, "field 'et_tell'");
        target.et_tell = finder.castView(view, R.id.et_tell, "field 'et_tell'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
        target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
        view = finder.findRequiredView(source, R.id.line_literaryCourse, "field 'line_literaryCourse'");
        target.line_literaryCourse = finder.castView(view, R.id.line_literaryCourse, "field 'line_literaryCourse'");
        view = finder.findRequiredView(source, R.id.line_name, "field 'line_name'");
        target.line_name = finder.castView(view, R.id.line_name, "field 'line_name'");
        view = finder.findRequiredView(source, R.id.line_tell, "field 'line_tell'");
        target.line_tell = finder.castView(view, R.id.line_tell, "field 'line_tell'");
        view = finder.findRequiredView(source, R.id.line_address, "field 'line_address'");
        target.line_address = finder.castView(view, R.id.line_address, "field 'line_address'");
        // This field's name differs from its id, so the description string names the field as
        // navigationBar.
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    }

    /**
     * Clears exactly the nine fields that bind set, so the activity keeps no view references once
     * it is unbound.
     */
    @Override public void unbind(T target) {
        target.et_literaryCourse = null;
        target.et_name = null;
        target.et_tell = null;
        target.et_address = null;
        target.line_literaryCourse = null;
        target.line_name = null;
        target.line_tell = null;
        target.line_address = null;
        target.navigationBar = null;
    }
}
