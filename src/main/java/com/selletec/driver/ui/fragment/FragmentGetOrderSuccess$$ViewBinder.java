/*
 * Binds the views of FragmentGetOrderSuccess by resource id. bind looks up each view in source,
 * casts it into the matching package-private field of target, and gives the clickable views a
 * listener that calls the fragment's handler. unbind only sets those fields back to null, so any
 * use of them after ButterKnife.unbind in the fragment's onDestroyView would see null.
 */
package com.selletec.driver.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.selletec.driver.R;

public class FragmentGetOrderSuccess$$ViewBinder<T extends com.selletec.driver.ui.fragment.FragmentGetOrderSuccess>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_header, "field 'imgHeader'");
        target.imgHeader = finder.castView(view, R.id.img_header, "field 'imgHeader'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.txt_nickName, "field 'txtNickName'");
        target.txtNickName = finder.castView(view, R.id.txt_nickName, "field 'txtNickName'");
        view = finder.findRequiredView(source, R.id.txt_phone_number, "field 'txtPhoneNumber'");
        target.txtPhoneNumber = finder.castView(view, R.id.txt_phone_number, "field 'txtPhoneNumber'");
        view = finder.findRequiredView(source, R.id.txt_cancel_order, "field 'txtCancelOrder' and method 'cancelOrder'");
        // The same view gets both the field and a click listener. The handler reads target when
        // the click happens, not at bind time.
        target.txtCancelOrder =
                finder.castView(view, R.id.txt_cancel_order, "field 'txtCancelOrder'");
        // DebouncingOnClickListener drops a repeat click that comes in before the previous click
        // has been handled, so a quick double tap does not run cancelOrder twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.cancelOrder();
            }
        });
        view = finder.findRequiredView(source, R.id.txt_address_go, "field 'txtAddressGo'");
        target.txtAddressGo = finder.castView(view, R.id.txt_address_go, "field 'txtAddressGo'");
        view = finder.findRequiredView(source, R.id.txt_address_go_detail, "field 'txtAddressGoDetail'");
        target.txtAddressGoDetail = finder.castView(view, R.id.txt_address_go_detail, "field 'txtAddressGoDetail'");
        view = finder.findRequiredView(source, R.id.txt_address_target, "field 'txtAddressTarget'");
        target.txtAddressTarget = finder.castView(view, R.id.txt_address_target, "field 'txtAddressTarget'");
        view = finder.findRequiredView(source, R.id.txt_address_target_detail, "field 'txtAddressTargetDetail'");
        target.txtAddressTargetDetail = finder.castView(view, R.id.txt_address_target_detail, "field 'txtAddressTargetDetail'");
        view = finder.findRequiredView(source, R.id.txt_price_end, "field 'txtPriceEnd'");
        target.txtPriceEnd = finder.castView(view, R.id.txt_price_end, "field 'txtPriceEnd'");
        view = finder.findRequiredView(source, R.id.tv_arrive_msg, "field 'tvArriveMsg' and method 'closeArriveMsg'");
        target.tvArriveMsg =
                finder.castView(view, R.id.tv_arrive_msg, "field 'tvArriveMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.closeArriveMsg();
            }
        });
        view = finder.findRequiredView(source, R.id.img_arrive, "field 'imgArrive' and method 'alreadyArrive'");
        target.imgArrive =
                finder.castView(view, R.id.img_arrive, "field 'imgArrive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.alreadyArrive();
            }
        });
        view = finder.findRequiredView(source, R.id.already_get_cash, "field 'alreadyGetCash' and method 'alreadGetCash'");
        target.alreadyGetCash = finder.castView(view, R.id.already_get_cash, "field 'alreadyGetCash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.alreadGetCash();
            }
        });
        // The into and ll_call_phone views get only a listener and no field, so unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.into, "method 'checkMoney'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.checkMoney();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_call_phone, "method 'callPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // callPhone is the only handler here that receives the clicked view.
                target.callPhone(v);
            }
        });
    }

    /**
     * This only nulls the bound fields. The click listeners set in bind stay attached to their
     * views.
     */
    @Override public void unbind(T target) {
        target.imgHeader = null;
        target.pbLoading = null;
        target.txtNickName = null;
        target.txtPhoneNumber = null;
        target.txtCancelOrder = null;
        target.txtAddressGo = null;
        target.txtAddressGoDetail = null;
        target.txtAddressTarget = null;
        target.txtAddressTargetDetail = null;
        target.txtPriceEnd = null;
        target.tvArriveMsg = null;
        target.imgArrive = null;
        target.alreadyGetCash = null;
    }
}
