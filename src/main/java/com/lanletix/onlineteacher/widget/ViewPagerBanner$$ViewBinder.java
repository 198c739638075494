/*
 * Fills the banner's pager and indicator container from an inflated view and clears them on
 * unbind; both ids must be present with matching view types, or bind throws with a message naming
 * the field.
 */
package com.lanletix.onlineteacher.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.lanletix.onlineteacher.R;

public class ViewPagerBanner$$ViewBinder<T extends ViewPagerBanner> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
    target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.viewGroup = null;
  }
}
