package com.selletec.driver.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyWalletActivity$$ViewBinder<T extends com.selletec.driver.ui.activity.wallet.MyWalletActivity> implements ViewBinder<T> {
    /**
     * Binds the balance text view. findRequiredView throws if it is missing from the layout.
     */
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131624085, "field 'txtBalance'");
        target.txtBalance = finder.castView(view, 2131624085, "field 'txtBalance'");
    }

    /**
     * Releases the balance view reference after unbinding.
     */
    @Override public void unbind(T target) {
        target.txtBalance = null;
    }
}
