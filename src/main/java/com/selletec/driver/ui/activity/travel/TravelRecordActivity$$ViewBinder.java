/*
 * Connects TravelRecordActivity's pager, its two tab labels and the two underline views to views
 * found in the bound source, and nulls all five on unbind. The underline fields are plain View
 * types, so they are assigned directly without castView, while the pager and labels are cast to
 * their declared types. Binding stops if any of the five views is absent.
 */
package com.selletec.driver.ui.activity.travel;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TravelRecordActivity$$ViewBinder<T extends TravelRecordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624120, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131624120, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131624116, "field 'txtTravelDone'");
    target.txtTravelDone = finder.castView(view, 2131624116, "field 'txtTravelDone'");
    view = finder.findRequiredView(source, 2131624118, "field 'txtTravelUnfinished'");
    target.txtTravelUnfinished = finder.castView(view, 2131624118, "field 'txtTravelUnfinished'");
    view = finder.findRequiredView(source, 2131624117, "field 'line_travel_done'");
    target.line_travel_done = view;
    view = finder.findRequiredView(source, 2131624119, "field 'line_travel_unfinished'");
    target.line_travel_unfinished = view;
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.txtTravelDone = null;
    target.txtTravelUnfinished = null;
    target.line_travel_done = null;
    target.line_travel_unfinished = null;
  }
}
