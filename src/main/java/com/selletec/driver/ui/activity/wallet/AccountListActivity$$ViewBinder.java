/*
 * Binds the three views of the bill-list screen from the hierarchy behind source onto an
 * AccountListActivity, and nulls them again on unbind. Each view is looked up as a required view
 * and then cast to the type of its field.
 */
package com.selletec.driver.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AccountListActivity$$ViewBinder<T extends com.selletec.driver.ui.activity.wallet.AccountListActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the numeric id is
        // missing. A layout change therefore shows up here, not as a null later.
        view = finder.findRequiredView(source, 2131624041, "field 'mListView'");
        target.mListView = finder.castView(view, 2131624041, "field 'mListView'");
        view = finder.findRequiredView(source, 2131624043, "field 'emptyMsg'");
        target.emptyMsg = finder.castView(view, 2131624043, "field 'emptyMsg'");
        view = finder.findRequiredView(source, 2131624042, "field 'llEmptyList'");
        target.llEmptyList = finder.castView(view, 2131624042, "field 'llEmptyList'");
    }

    @Override public void unbind(T target) {
        target.mListView = null;
        target.emptyMsg = null;
        target.llEmptyList = null;
    }
}
