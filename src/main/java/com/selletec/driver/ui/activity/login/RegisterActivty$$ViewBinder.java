/*
 * Looks up each required view of a RegisterActivty by id through the ButterKnife Finder and stores
 * it, cast to the field's type, in the matching field of the activity. bind must run before the
 * activity touches these six fields. unbind clears exactly the same fields.
 */
package com.selletec.driver.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RegisterActivty$$ViewBinder<T extends RegisterActivty> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not leave a field null when the view is absent. The text string only
    // names the field for the error it reports.
    view = finder.findRequiredView(source, 2131624104, "field 'btnGetVerCode'");
    target.btnGetVerCode = finder.castView(view, 2131624104, "field 'btnGetVerCode'");
    view = finder.findRequiredView(source, 2131624061, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, 2131624061, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, 2131624105, "field 'etVerCode'");
    target.etVerCode = finder.castView(view, 2131624105, "field 'etVerCode'");
    view = finder.findRequiredView(source, 2131624062, "field 'etPassword'");
    target.etPassword = finder.castView(view, 2131624062, "field 'etPassword'");
    view = finder.findRequiredView(source, 2131624107, "field 'etVerRecommendCode'");
    target.etVerRecommendCode = finder.castView(view, 2131624107, "field 'etVerRecommendCode'");
    view = finder.findRequiredView(source, 2131624108, "field 'btn_finish'");
    target.btn_finish = finder.castView(view, 2131624108, "field 'btn_finish'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views. The fields must not
   * be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.btnGetVerCode = null;
    target.etPhoneNumber = null;
    target.etVerCode = null;
    target.etPassword = null;
    target.etVerRecommendCode = null;
    target.btn_finish = null;
  }
}
