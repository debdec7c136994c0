package com.selletec.driver.ui.dialog;

/**
 * Called when confirm is tapped, just before the dialog is dismissed.
 */
public interface DialogConfirm$OnDeleteBankCardListener {
    void onConfirm();
}
