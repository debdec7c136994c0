package com.selletec.driver.ui.dialog;

/**
 * Runs when deletion is confirmed, just before the dialog closes.
 */
public interface DialogDeleteBankCard$OnDeleteBankCardListener {
    void onConfirm();
}
