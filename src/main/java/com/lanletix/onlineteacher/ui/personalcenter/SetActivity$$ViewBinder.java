/*
 * Connects SetActivity's views for ButterKnife: bind finds the reset-password, update-check and
 * clear-cache rows, the cache-size text, the sign-out button and the navigation bar by id and
 * casts each into its field, and unbind nulls those six fields. Lookups run in this fixed order,
 * and the first id missing from the layout stops binding with an error naming that field.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Only field references are set here; this binder attaches no click listeners to any of
        // these views.
        view = finder.findRequiredView(source, R.id.rel_resetPassword, "field 'rel_resetPassword'");
        target.rel_resetPassword = finder.castView(view, R.id.rel_resetPassword, "field 'rel_resetPassword'");
        view = finder.findRequiredView(source, R.id.rel_checkForUpdate, "field 'rel_checkForUpdate'");
        target.rel_checkForUpdate = finder.castView(view, R.id.rel_checkForUpdate, "field 'rel_checkForUpdate'");
        view = finder.findRequiredView(source, R.id.rel_clearCache, "field 'rel_clearCache'");
        target.rel_clearCache = finder.castView(view, R.id.rel_clearCache, "field 'rel_clearCache'");
        view = finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
        target.tv_cache = finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
        view = finder.findRequiredView(source, R.id.bt_loginOut, "field 'bt_loginOut'");
        target.bt_loginOut = finder.castView(view, R.id.bt_loginOut, "field 'bt_loginOut'");
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    }

    @Override
    public void unbind(T target) {
        // Runs from ButterKnife.unbind in SetActivity.onDestroy, dropping the activity's
        // references to its views.
        target.rel_resetPassword = null;
        target.rel_checkForUpdate = null;
        target.rel_clearCache = null;
        target.tv_cache = null;
        target.bt_loginOut = null;
        target.navigationBar = null;
    }

}
