package com.selletec.driver.ui.fragment;

import android.view.View;

public class MemberCenterFragment$$ViewBinder<T extends com.selletec.driver.ui.fragment.MemberCenterFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624109, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, 2131624109, "field 'imgHeader'");
    view = finder.findRequiredView(source, 2131624110, "field 'txtNickName'");
    target.txtNickName = finder.castView(view, 2131624110, "field 'txtNickName'");
    view = finder.findRequiredView(source, 2131624183, "field 'ratingBarView'");
    target.ratingBarView = finder.castView(view, 2131624183, "field 'ratingBarView'");
    view = finder.findRequiredView(source, 2131624078, "field 'txtAssessScore'");
    target.txtAssessScore = finder.castView(view, 2131624078, "field 'txtAssessScore'");
    view = finder.findRequiredView(source, 2131624184, "field 'txtOrderNum'");
    target.txtOrderNum = finder.castView(view, 2131624184, "field 'txtOrderNum'");
    view = finder.findRequiredView(source, 2131624192, "field 'img_msg_red_mark'");
    target.img_msg_red_mark = finder.castView(view, 2131624192, "field 'img_msg_red_mark'");
    view = finder.findRequiredView(source, 2131624185, "method 'clickMyWallet'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickMyWallet(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624187, "method 'clickMyTravel'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickMyTravel(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624189, "method 'clickMyMsg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickMyMsg(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624193, "method 'clickMyShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.clickMyShare(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624180, "method 'myInfoClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.myInfoClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgHeader = null;
    target.txtNickName = null;
    target.ratingBarView = null;
    target.txtAssessScore = null;
    target.txtOrderNum = null;
    target.img_msg_red_mark = null;
  }
}
