/*
 * Copies the withdrawal screen's views out of its layout into the activity's eight widget fields,
 * and clears those fields again. bind looks up each view by its id and casts it to the field's
 * declared type. The quoted field description names the field if a lookup or cast fails. unbind
 * nulls the same fields so the activity stops holding the views. bind has to run before the
 * activity touches any of these fields.
 */
package com.selletec.driver.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.selletec.driver.R;

public class WithdrawCashActivity$$ViewBinder<T extends WithdrawCashActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each find-then-cast pair makes a missing id or a
        // wrong widget type fail inside bind, instead of leaving a null field to fail later.
        View view;
        view = finder.findRequiredView(source, R.id.ll_has_bank_card, "field 'llHaveBankCard'");
        target.llHaveBankCard = finder.castView(view, R.id.ll_has_bank_card, "field 'llHaveBankCard'");
        view = finder.findRequiredView(source, R.id.rl_no_bank_card, "field 'rlNoBankCard'");
        target.rlNoBankCard = finder.castView(view, R.id.rl_no_bank_card, "field 'rlNoBankCard'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_img, "field 'imgBank'");
        target.imgBank = finder.castView(view, R.id.withdraw_bank_img, "field 'imgBank'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_name, "field 'txtBankName'");
        target.txtBankName = finder.castView(view, R.id.withdraw_bank_name, "field 'txtBankName'");
        view = finder.findRequiredView(source, R.id.withdraw_bank_num, "field 'txtBankNumber'");
        target.txtBankNumber = finder.castView(view, R.id.withdraw_bank_num, "field 'txtBankNumber'");
        view = finder.findRequiredView(source, R.id.withdraw_cash_edit_text, "field 'etWithdrawNum'");
        target.etWithdrawNum = finder.castView(view, R.id.withdraw_cash_edit_text, "field 'etWithdrawNum'");
        view = finder.findRequiredView(source, R.id.btn_withdraw_cash, "field 'btnWithdraw'");
        target.btnWithdraw = finder.castView(view, R.id.btn_withdraw_cash, "field 'btnWithdraw'");
        view = finder.findRequiredView(source, R.id.withdraw_cash_line, "field 'tvCashNotMore'");
        target.tvCashNotMore = finder.castView(view, R.id.withdraw_cash_line, "field 'tvCashNotMore'");
    }

    @Override
    public void unbind(T target) {
        // These are exactly the fields that bind sets; when a view is added or removed, change
        // both methods together.
        target.llHaveBankCard = null;
        target.rlNoBankCard = null;
        target.imgBank = null;
        target.txtBankName = null;
        target.txtBankNumber = null;
        target.etWithdrawNum = null;
        target.btnWithdraw = null;
        target.tvCashNotMore = null;
    }
}
