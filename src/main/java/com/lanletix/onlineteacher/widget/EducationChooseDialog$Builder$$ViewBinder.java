/*
 * Copies the dialog layout's views into the Builder's fields and clears them again. bind looks up
 * fourteen views by id in source, seven row containers and the seven icons inside them, and stores
 * each one cast to its field's declared type; unbind sets the same fourteen fields back to null.
 * Builder.creat reaches bind through ButterKnife.bind, so every Builder method that touches these
 * fields depends on it having run first.
 */
package com.lanletix.onlineteacher.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

/**
 * T is bounded to Builder so the assignments can reach its package-private fields directly, which
 * works only because this class sits in the same package.
 */
public class EducationChooseDialog$Builder$$ViewBinder<T extends com.lanletix.onlineteacher.widget.EducationChooseDialog.Builder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, so a layout that lacks any of the fourteen ids
   * makes binding fail at the first missing one instead of leaving a null field; the quoted text
   * names that field in the failure message. castView fails as well if a view isn't the field's
   * type, for example a row that is not a RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_primarySchool, "field 'rel_primarySchool'");
    target.rel_primarySchool = finder.castView(view, R.id.rel_primarySchool, "field 'rel_primarySchool'");
    view = finder.findRequiredView(source, R.id.img_primarySchool, "field 'img_primarySchool'");
    target.img_primarySchool = finder.castView(view, R.id.img_primarySchool, "field 'img_primarySchool'");
    view = finder.findRequiredView(source, R.id.rel_middleSchool, "field 'rel_middleSchool'");
    target.rel_middleSchool = finder.castView(view, R.id.rel_middleSchool, "field 'rel_middleSchool'");
    view = finder.findRequiredView(source, R.id.img_middleSchool, "field 'img_middleSchool'");
    target.img_middleSchool = finder.castView(view, R.id.img_middleSchool, "field 'img_middleSchool'");
    view = finder.findRequiredView(source, R.id.rel_seniorHighSchool, "field 'rel_seniorHighSchool'");
    target.rel_seniorHighSchool = finder.castView(view, R.id.rel_seniorHighSchool, "field 'rel_seniorHighSchool'");
    view = finder.findRequiredView(source, R.id.img_seniorHighSchool, "field 'img_seniorHighSchool'");
    target.img_seniorHighSchool = finder.castView(view, R.id.img_seniorHighSchool, "field 'img_seniorHighSchool'");
    view = finder.findRequiredView(source, R.id.rel_juniorCollege, "field 'rel_juniorCollege'");
    target.rel_juniorCollege = finder.castView(view, R.id.rel_juniorCollege, "field 'rel_juniorCollege'");
    view = finder.findRequiredView(source, R.id.img_juniorCollege, "field 'img_juniorCollege'");
    target.img_juniorCollege = finder.castView(view, R.id.img_juniorCollege, "field 'img_juniorCollege'");
    view = finder.findRequiredView(source, R.id.rel_regularCollegeCourse, "field 'rel_regularCollegeCourse'");
    target.rel_regularCollegeCourse = finder.castView(view, R.id.rel_regularCollegeCourse, "field 'rel_regularCollegeCourse'");
    view = finder.findRequiredView(source, R.id.img_regularCollegeCourse, "field 'img_regularCollegeCourse'");
    target.img_regularCollegeCourse = finder.castView(view, R.id.img_regularCollegeCourse, "field 'img_regularCollegeCourse'");
    view = finder.findRequiredView(source, R.id.rel_graduateStudent, "field 'rel_graduateStudent'");
    target.rel_graduateStudent = finder.castView(view, R.id.rel_graduateStudent, "field 'rel_graduateStudent'");
    view = finder.findRequiredView(source, R.id.img_graduateStudent, "field 'img_graduateStudent'");
    target.img_graduateStudent = finder.castView(view, R.id.img_graduateStudent, "field 'img_graduateStudent'");
    view = finder.findRequiredView(source, R.id.rel_doctor, "field 'rel_doctor'");
    target.rel_doctor = finder.castView(view, R.id.rel_doctor, "field 'rel_doctor'");
    view = finder.findRequiredView(source, R.id.img_doctor, "field 'img_doctor'");
    target.img_doctor = finder.castView(view, R.id.img_doctor, "field 'img_doctor'");
  }

  /**
   * Only drops the references; click listeners set on the rows in creat stay on the views
   * themselves. After this, any Builder call that touches these fields, such as a row click
   * running init, would hit null.
   */
  @Override public void unbind(T target) {
    target.rel_primarySchool = null;
    target.img_primarySchool = null;
    target.rel_middleSchool = null;
    target.img_middleSchool = null;
    target.rel_seniorHighSchool = null;
    target.img_seniorHighSchool = null;
    target.rel_juniorCollege = null;
    target.img_juniorCollege = null;
    target.rel_regularCollegeCourse = null;
    target.img_regularCollegeCourse = null;
    target.rel_graduateStudent = null;
    target.img_graduateStudent = null;
    target.rel_doctor = null;
    target.img_doctor = null;
  }
}
