/*
 * Binds FragmentTravelRecord's pull-to-refresh frame, its load-more list and its empty-state
 * layout by id through ButterKnife's Finder. unbind sets the same three fields back to null.
 */
package com.selletec.driver.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FragmentTravelRecord$$ViewBinder<T extends com.selletec.driver.ui.fragment.FragmentTravelRecord> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking one of these ids fails binding with the quoted
    // field name.
    view = finder.findRequiredView(source, 2131624314, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, 2131624314, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, 2131624041, "field 'mListView'");
    target.mListView = finder.castView(view, 2131624041, "field 'mListView'");
    view = finder.findRequiredView(source, 2131624042, "field 'EmptyListLayout'");
    target.EmptyListLayout = finder.castView(view, 2131624042, "field 'EmptyListLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are dropped; the views themselves are left untouched.
    target.mPtrFrame = null;
    target.mListView = null;
    target.EmptyListLayout = null;
  }
}
