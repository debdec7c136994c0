/*
 * Connects ComplainActivity's list, type-selection container and complaint text field to views
 * found in the bound source, and nulls all three on unbind. Each lookup uses findRequiredView, so
 * binding fails if any of the three views is absent.
 */
package com.selletec.driver.ui.activity.travel;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ComplainActivity$$ViewBinder<T extends ComplainActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624041, "field 'mListView'");
    target.mListView = finder.castView(view, 2131624041, "field 'mListView'");
    view = finder.findRequiredView(source, 2131624059, "field 'llType'");
    target.llType = finder.castView(view, 2131624059, "field 'llType'");
    view = finder.findRequiredView(source, 2131624060, "field 'etComplain'");
    target.etComplain = finder.castView(view, 2131624060, "field 'etComplain'");
  }

  /**
   * After this runs, the three fields are null and must not be touched.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.llType = null;
    target.etComplain = null;
  }
}
