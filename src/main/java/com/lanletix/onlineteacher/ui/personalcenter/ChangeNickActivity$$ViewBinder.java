/*
 * Binds the navigation bar and the single input field of the change screen to the activity's
 * fields, and nulls both on unbind. The activity binds during creation and unbinds when destroyed.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class ChangeNickActivity$$ViewBinder<T extends ChangeNickActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
  }

  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.et_input = null;
  }
}
