/*
 * Wires ResetPasswordActivity's views for ButterKnife: bind finds the navigation bar, the three
 * password inputs and the three underline images by id and casts each into its field, and unbind
 * nulls all seven. The activity calls bind in onCreate after setContentView and unbind in
 * onDestroy, so the fields hold views only between those two calls.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
        target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
        // Each EditText has a same-named line image bound below; the activity's touch listener
        // depends on that pairing to recolor exactly one underline per field.
        view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
        target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
        view = finder.findRequiredView(source, R.id.et_newPassword, "field 'et_newPassword'");
        target.et_newPassword = finder.castView(view, R.id.et_newPassword, "field 'et_newPassword'");
        view = finder.findRequiredView(source, R.id.et_confirmPassword, "field 'et_confirmPassword'");
        target.et_confirmPassword = finder.castView(view, R.id.et_confirmPassword, "field 'et_confirmPassword'");
        view = finder.findRequiredView(source, R.id.line_password, "field 'line_password'");
        target.line_password = finder.castView(view, R.id.line_password, "field 'line_password'");
        view = finder.findRequiredView(source, R.id.line_newPassword, "field 'line_newPassword'");
        target.line_newPassword = finder.castView(view, R.id.line_newPassword, "field 'line_newPassword'");
        view = finder.findRequiredView(source, R.id.line_confirmPassword, "field 'line_confirmPassword'");
        target.line_confirmPassword = finder.castView(view, R.id.line_confirmPassword, "field 'line_confirmPassword'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, any code that still runs after onDestroy and reads the fields gets
        // null instead of a view.
        target.navigationBar = null;
        target.et_password = null;
        target.et_newPassword = null;
        target.et_confirmPassword = null;
        target.line_password = null;
        target.line_newPassword = null;
        target.line_confirmPassword = null;
    }

}
