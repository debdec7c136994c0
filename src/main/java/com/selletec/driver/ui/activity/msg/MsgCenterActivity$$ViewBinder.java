/*
 * Looks up the list view, the empty-message text and the empty-list panel of a MsgCenterActivity
 * by id through the ButterKnife Finder. Each view is cast into its field. unbind nulls the same
 * three fields.
 */
package com.selletec.driver.ui.activity.msg;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MsgCenterActivity$$ViewBinder<T extends MsgCenterActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624041, "field 'mListView'");
    target.mListView = finder.castView(view, 2131624041, "field 'mListView'");
    view = finder.findRequiredView(source, 2131624043, "field 'emptyMsg'");
    target.emptyMsg = finder.castView(view, 2131624043, "field 'emptyMsg'");
    view = finder.findRequiredView(source, 2131624042, "field 'llEmptyList'");
    target.llEmptyList = finder.castView(view, 2131624042, "field 'llEmptyList'");
  }

  /**
   * Clears every view reference that bind stored; the fields must not be used again until bind
   * runs.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.emptyMsg = null;
    target.llEmptyList = null;
  }
}
