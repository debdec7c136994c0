package com.selletec.driver.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CityListActivity$$ViewBinder<T extends com.selletec.driver.ui.activity.wallet.CityListActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // Each view is fetched by numeric id as a required view, failing with the quoted field
        // name if it is missing, and is cast to the declared type of its field. The province and
        // city lists must therefore be ListViews and the panels LinearLayouts.
        view = finder.findRequiredView(source, 2131624054, "field 'listViewProv'");
        target.listViewProv = finder.castView(view, 2131624054, "field 'listViewProv'");
        view = finder.findRequiredView(source, 2131624057, "field 'listViewCity'");
        target.listViewCity = finder.castView(view, 2131624057, "field 'listViewCity'");
        view = finder.findRequiredView(source, 2131624053, "field 'llProv'");
        target.llProv = finder.castView(view, 2131624053, "field 'llProv'");
        view = finder.findRequiredView(source, 2131624055, "field 'llCity'");
        target.llCity = finder.castView(view, 2131624055, "field 'llCity'");
        view = finder.findRequiredView(source, 2131624056, "field 'txtProv'");
        target.txtProv = finder.castView(view, 2131624056, "field 'txtProv'");
    }

    /**
     * After unbind every bound field reads null.
     */
    @Override public void unbind(T target) {
        target.listViewProv = null;
        target.listViewCity = null;
        target.llProv = null;
        target.llCity = null;
        target.txtProv = null;
    }
}
