/*
 * Binds the nine view fields of UserInfoActivity to views in the inflated layout and clears them
 * again. For each field, bind finds the view in source by resource id, casts it to the field's
 * declared type and stores it on target. The quoted field name labels the error raised when a
 * required view is absent or has the wrong type. unbind sets the same fields back to null.
 * UserInfoActivity calls ButterKnife.bind in onCreate, after setContentView, and
 * ButterKnife.unbind in onDestroy.
 */
package com.lanletix.onlineteacher.ui.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id here must exist in the layout
    // that is current when bind runs.
    view = finder.findRequiredView(source, R.id.img_header, "field 'img_header'");
    target.img_header = finder.castView(view, R.id.img_header, "field 'img_header'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'");
    target.tv_nick = finder.castView(view, R.id.tv_nick, "field 'tv_nick'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_realName, "field 'tv_realName'");
    target.tv_realName = finder.castView(view, R.id.tv_realName, "field 'tv_realName'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_dateOfBirth, "field 'tv_dateOfBirth'");
    target.tv_dateOfBirth = finder.castView(view, R.id.tv_dateOfBirth, "field 'tv_dateOfBirth'");
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tv_education'");
    target.tv_education = finder.castView(view, R.id.tv_education, "field 'tv_education'");
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
  }

  /**
   * After this, any late callback in the activity sees null view fields and must check them before
   * use.
   */
  @Override public void unbind(T target) {
    target.img_header = null;
    target.tv_nick = null;
    target.tv_phone = null;
    target.tv_realName = null;
    target.tv_sex = null;
    target.tv_dateOfBirth = null;
    target.tv_education = null;
    target.navigationBar = null;
    target.lin = null;
  }
}
