/*
 * Connects the eight TravelDetailActivity fields for the user's avatar, nickname, phone number,
 * price, review text, order status, payment text and tag layout to views found in the bound
 * source, and nulls them all on unbind. Every lookup uses findRequiredView, so a missing view
 * stops binding, and each castView casts the found view to the field's declared type. The fields
 * must not be used after unbind, since they are reset to null there.
 */
package com.selletec.driver.ui.activity.travel;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TravelDetailActivity$$ViewBinder<T extends TravelDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624109, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, 2131624109, "field 'imgHeader'");
    view = finder.findRequiredView(source, 2131624110, "field 'txtNickName'");
    target.txtNickName = finder.castView(view, 2131624110, "field 'txtNickName'");
    view = finder.findRequiredView(source, 2131624082, "field 'txtPhoneNumber'");
    target.txtPhoneNumber = finder.castView(view, 2131624082, "field 'txtPhoneNumber'");
    view = finder.findRequiredView(source, 2131624111, "field 'txtPrice'");
    target.txtPrice = finder.castView(view, 2131624111, "field 'txtPrice'");
    view = finder.findRequiredView(source, 2131624114, "field 'txtAssess'");
    target.txtAssess = finder.castView(view, 2131624114, "field 'txtAssess'");
    view = finder.findRequiredView(source, 2131624112, "field 'txtOrderStatus'");
    target.txtOrderStatus = finder.castView(view, 2131624112, "field 'txtOrderStatus'");
    view = finder.findRequiredView(source, 2131624113, "field 'txtIsGetMoney'");
    target.txtIsGetMoney = finder.castView(view, 2131624113, "field 'txtIsGetMoney'");
    view = finder.findRequiredView(source, 2131624115, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, 2131624115, "field 'mFlowLayout'");
  }

  /**
   * Resets every field bound above, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.txtNickName = null;
    target.txtPhoneNumber = null;
    target.txtPrice = null;
    target.txtAssess = null;
    target.txtOrderStatus = null;
    target.txtIsGetMoney = null;
    target.mFlowLayout = null;
  }
}
