/*
 * Binds each view field of LearningDrivingActivity to its layout view by resource id and clears
 * those fields again. The bind method looks up every id in the given source and then casts the
 * found view to the field's type, so an id that is missing from the layout or a view of the wrong
 * type makes binding fail. The quoted field description passed with each call is the name that
 * ButterKnife reports in that error. The unbind method sets the same fourteen fields back to null,
 * so the activity stops holding onto its views after unbinding.
 */
package com.lanletix.onlineteacher.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class LearningDrivingActivity$$ViewBinder<T extends com.lanletix.onlineteacher.ui.activity.LearningDrivingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails if the id is absent, then castView
    // converts the view to the target field's declared type.
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_idCard, "field 'tv_idCard'");
    target.tv_idCard = finder.castView(view, R.id.tv_idCard, "field 'tv_idCard'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_area, "field 'et_area'");
    target.et_area = finder.castView(view, R.id.et_area, "field 'et_area'");
    view = finder.findRequiredView(source, R.id.et_district, "field 'et_district'");
    target.et_district = finder.castView(view, R.id.et_district, "field 'et_district'");
    view = finder.findRequiredView(source, R.id.et_tell, "field 'et_tell'");
    target.et_tell = finder.castView(view, R.id.et_tell, "field 'et_tell'");
    view = finder.findRequiredView(source, R.id.et_mail, "field 'et_mail'");
    target.et_mail = finder.castView(view, R.id.et_mail, "field 'et_mail'");
    view = finder.findRequiredView(source, R.id.lin_nationality, "field 'lin_nationality'");
    target.lin_nationality = finder.castView(view, R.id.lin_nationality, "field 'lin_nationality'");
    view = finder.findRequiredView(source, R.id.tv_nationality, "field 'tv_nationality'");
    target.tv_nationality = finder.castView(view, R.id.tv_nationality, "field 'tv_nationality'");
    view = finder.findRequiredView(source, R.id.lin_sex, "field 'lin_sex'");
    target.lin_sex = finder.castView(view, R.id.lin_sex, "field 'lin_sex'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.parent, "field 'parent'");
    target.parent = finder.castView(view, R.id.parent, "field 'parent'");
    // The id here is lin_idCard but the field is lin_card, so renaming either one means changing
    // this line as well.
    view = finder.findRequiredView(source, R.id.lin_idCard, "field 'lin_card'");
    target.lin_card = finder.castView(view, R.id.lin_idCard, "field 'lin_card'");
  }

  /**
   * Nulls exactly the fields that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.navigationBar = null;
    target.et_name = null;
    target.tv_idCard = null;
    target.et_address = null;
    target.et_area = null;
    target.et_district = null;
    target.et_tell = null;
    target.et_mail = null;
    target.lin_nationality = null;
    target.tv_nationality = null;
    target.lin_sex = null;
    target.tv_sex = null;
    target.parent = null;
    target.lin_card = null;
  }
}
