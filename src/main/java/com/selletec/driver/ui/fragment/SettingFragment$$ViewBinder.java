package com.selletec.driver.ui.fragment;

import android.view.View;

public class SettingFragment$$ViewBinder<T extends com.selletec.driver.ui.fragment.SettingFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624199, "field 'cb_open_sound'");
    target.cb_open_sound = finder.castView(view, 2131624199, "field 'cb_open_sound'");
    view = finder.findRequiredView(source, 2131624200, "field 'rl_login_out'");
    target.rl_login_out = finder.castView(view, 2131624200, "field 'rl_login_out'");
    view = finder.findRequiredView(source, 2131624198, "field 'txt_version'");
    target.txt_version = finder.castView(view, 2131624198, "field 'txt_version'");
    view = finder.findRequiredView(source, 2131624086, "method 'aboutUs'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.aboutUs(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624195, "method 'userRule'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.userRule(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624196, "method 'customService'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.customService(p0);
      }
    });
    view = finder.findRequiredView(source, 2131624197, "method 'updateVersion'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.updateVersion(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cb_open_sound = null;
    target.rl_login_out = null;
    target.txt_version = null;
  }
}
