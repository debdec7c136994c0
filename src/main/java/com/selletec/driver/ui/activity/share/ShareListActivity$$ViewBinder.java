/*
 * Connects ShareListActivity's list field to the view found in the bound source and clears it on
 * unbind, so mListView is only usable between those two calls.
 */
package com.selletec.driver.ui.activity.share;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ShareListActivity$$ViewBinder<T extends ShareListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624041, "field 'mListView'");
    target.mListView = finder.castView(view, 2131624041, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
