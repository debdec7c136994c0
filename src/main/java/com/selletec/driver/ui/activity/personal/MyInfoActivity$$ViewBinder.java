/*
 * Generated ButterKnife binder for MyInfoActivity. bind finds each required view in source by its
 * resource id and casts it into the matching field of the target, and unbind clears those fields.
 * bind must run before the activity reads any of the bound views.
 */
package com.selletec.driver.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyInfoActivity$$ViewBinder<T extends com.selletec.driver.ui.activity.personal.MyInfoActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so a
    // missing view is reported by its field name.
    view = finder.findRequiredView(source, 2131624077, "field 'ratingBarView'");
    target.ratingBarView = finder.castView(view, 2131624077, "field 'ratingBarView'");
    view = finder.findRequiredView(source, 2131624076, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, 2131624076, "field 'imgHeader'");
    view = finder.findRequiredView(source, 2131624082, "field 'txtPhoneNumber'");
    target.txtPhoneNumber = finder.castView(view, 2131624082, "field 'txtPhoneNumber'");
    view = finder.findRequiredView(source, 2131624080, "field 'txtName'");
    target.txtName = finder.castView(view, 2131624080, "field 'txtName'");
    view = finder.findRequiredView(source, 2131624078, "field 'txtAssessScore'");
    target.txtAssessScore = finder.castView(view, 2131624078, "field 'txtAssessScore'");
    view = finder.findRequiredView(source, 2131624084, "field 'txtGender'");
    target.txtGender = finder.castView(view, 2131624084, "field 'txtGender'");
  }

  /**
   * Drops the target's references to the views so they are no longer reachable through it.
   */
  @Override public void unbind(T target) {
    target.ratingBarView = null;
    target.imgHeader = null;
    target.txtPhoneNumber = null;
    target.txtName = null;
    target.txtAssessScore = null;
    target.txtGender = null;
  }
}
