/*
 * Connects the password-reset screen's widgets to its fields. bind looks up each required view in
 * the given source and assigns it to the matching field on the target, cast to that field's type.
 * unbind clears the same eight fields so the screen's views are no longer referenced. bind must
 * run before the target uses any of these fields.
 */
package com.selletec.driver.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ForgotPsdActivty$$ViewBinder<T extends ForgotPsdActivty> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the source has no view with this
    // id, so every field here must exist in the inflated layout; the same id is passed to castView
    // so a failed cast can name it too.
    view = finder.findRequiredView(source, 2131624103, "field 'txt_register_tips'");
    target.txt_register_tips = finder.castView(view, 2131624103, "field 'txt_register_tips'");
    view = finder.findRequiredView(source, 2131624107, "field 'etConfirmRecommendCode'");
    target.etConfirmRecommendCode = finder.castView(view, 2131624107, "field 'etConfirmRecommendCode'");
    view = finder.findRequiredView(source, 2131624104, "field 'btnGetVerCode'");
    target.btnGetVerCode = finder.castView(view, 2131624104, "field 'btnGetVerCode'");
    view = finder.findRequiredView(source, 2131624108, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, 2131624108, "field 'btnFinish'");
    view = finder.findRequiredView(source, 2131624061, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, 2131624061, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, 2131624105, "field 'etVerCode'");
    target.etVerCode = finder.castView(view, 2131624105, "field 'etVerCode'");
    view = finder.findRequiredView(source, 2131624062, "field 'etPassword'");
    target.etPassword = finder.castView(view, 2131624062, "field 'etPassword'");
    view = finder.findRequiredView(source, 2131624106, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, 2131624106, "field 'etConfirmPassword'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields bind assigned, so a field added in bind needs a matching line
    // here.
    target.txt_register_tips = null;
    target.etConfirmRecommendCode = null;
    target.btnGetVerCode = null;
    target.btnFinish = null;
    target.etPhoneNumber = null;
    target.etVerCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
  }
}
