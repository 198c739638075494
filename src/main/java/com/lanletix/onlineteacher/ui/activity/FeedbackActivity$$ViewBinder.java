/*
 * Binds FeedbackActivity's content input, phone input and navigation bar from the layout. Each
 * view goes through findRequiredView, so a missing id fails the bind, and castView then converts
 * it to the field's type. unbind nulls the same three fields again.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    }

    /**
     * Runs through ButterKnife.unbind in onDestroy, so the activity drops its view references.
     */
    @Override public void unbind(T target) {
        target.et_content = null;
        target.et_phone = null;
        target.navigationBar = null;
    }
}
