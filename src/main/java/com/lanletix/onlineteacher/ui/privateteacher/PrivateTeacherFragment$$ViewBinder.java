/*
 * Looks up the fragment's seven annotated views in the inflated layout and stores each in its
 * matching field, then clears them again. ButterKnife.bind on the fragment leads to bind, and
 * ButterKnife.unbind leads to unbind. The fragment's teacher-list network callbacks rely on the
 * fields being null after unbind.
 */
package com.lanletix.onlineteacher.ui.privateteacher;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;
import com.lanletix.onlineteacher.widget.NavigationBar;
import com.lanletix.onlineteacher.widget.RefreshListView;

public class PrivateTeacherFragment$$ViewBinder<T extends PrivateTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'");
    target.navigationBar = (NavigationBar) finder.castView(view, R.id.navigation_bar, "field 'navigationBar'");
    view = (View) finder.findRequiredView(source, R.id.refreshList, "field 'refreshListView'");
    target.refreshListView = (RefreshListView) finder.castView(view, R.id.refreshList, "field 'refreshListView'");
    view = (View) finder.findRequiredView(source, R.id.rg_address, "field 'rg'");
    target.rg = (RadioGroup) finder.castView(view, R.id.rg_address, "field 'rg'");
    view = (View) finder.findRequiredView(source, R.id.rb_address, "field 'cb_address'");
    target.cb_address = (CheckBox) finder.castView(view, R.id.rb_address, "field 'cb_address'");
    view = (View) finder.findRequiredView(source, R.id.rb_teacher, "field 'cb_teacher'");
    target.cb_teacher = (CheckBox) finder.castView(view, R.id.rb_teacher, "field 'cb_teacher'");
    view = (View) finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = (View) finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = (LinearLayout) finder.castView(view, R.id.lin, "field 'lin'");
  }

  @Override
  public void unbind(T target) {
    target.navigationBar = null;
    target.refreshListView = null;
    target.rg = null;
    target.cb_address = null;
    target.cb_teacher = null;
    target.img = null;
    target.lin = null;
  }
}
