/*
 * Binds HomeFragment's pull-to-refresh frame, the two weekly-summary TextViews and the notice
 * ListView by id through ButterKnife's Finder. unbind clears those four fields again.
 */
package com.selletec.driver.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HomeFragment$$ViewBinder<T extends com.selletec.driver.ui.fragment.HomeFragment> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so if any of these ids is missing from the layout, binding fails
    // with the quoted field name.
    view = finder.findRequiredView(source, 2131624179, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, 2131624179, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, 2131624181, "field 'txtWeekOrder'");
    target.txtWeekOrder = finder.castView(view, 2131624181, "field 'txtWeekOrder'");
    view = finder.findRequiredView(source, 2131624182, "field 'txtWeekMoney'");
    target.txtWeekMoney = finder.castView(view, 2131624182, "field 'txtWeekMoney'");
    view = finder.findRequiredView(source, 2131624041, "field 'mListView'");
    target.mListView = finder.castView(view, 2131624041, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.txtWeekOrder = null;
    target.txtWeekMoney = null;
    target.mListView = null;
  }
}
