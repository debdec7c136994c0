/*
 * Assigns the login screen's phone and password views to the target's fields in bind, failing if
 * either view is missing from the source, and clears both fields again in unbind.
 */
package com.selletec.driver.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class LoginActivty$$ViewBinder<T extends LoginActivty> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624061, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, 2131624061, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, 2131624062, "field 'etPassword'");
    target.etPassword = finder.castView(view, 2131624062, "field 'etPassword'");
  }

  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.etPassword = null;
  }
}
