package com.selletec.driver.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AddBankCardActivity$$ViewBinder<T extends com.selletec.driver.ui.activity.wallet.AddBankCardActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each pair looks a view up by its numeric id and fails with the quoted field name if the
        // layout lacks it. It then casts the view to the declared type of the field, so a view of
        // the wrong kind fails here.
        view = finder.findRequiredView(source, 2131624050, "field 'txtBankCardName'");
        target.txtBankCardName = finder.castView(view, 2131624050, "field 'txtBankCardName'");
        view = finder.findRequiredView(source, 2131624052, "field 'txtBankCardCity'");
        target.txtBankCardCity = finder.castView(view, 2131624052, "field 'txtBankCardCity'");
        view = finder.findRequiredView(source, 2131624046, "field 'etBankCardUserName'");
        target.etBankCardUserName = finder.castView(view, 2131624046, "field 'etBankCardUserName'");
        view = finder.findRequiredView(source, 2131624048, "field 'etBankCardNo'");
        target.etBankCardNo = finder.castView(view, 2131624048, "field 'etBankCardNo'");
        view = finder.findRequiredView(source, 2131624045, "field 'tvBankCardUser'");
        target.tvBankCardUser = finder.castView(view, 2131624045, "field 'tvBankCardUser'");
        view = finder.findRequiredView(source, 2131624047, "field 'txtBankCardNum'");
        target.txtBankCardNum = finder.castView(view, 2131624047, "field 'txtBankCardNum'");
    }

    /**
     * Clearing every field drops the references to the views after unbind. Any field read after
     * this gives null.
     */
    @Override public void unbind(T target) {
        target.txtBankCardName = null;
        target.txtBankCardCity = null;
        target.etBankCardUserName = null;
        target.etBankCardNo = null;
        target.tvBankCardUser = null;
        target.txtBankCardNum = null;
    }
}
