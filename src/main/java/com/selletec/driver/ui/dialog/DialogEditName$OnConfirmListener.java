package com.selletec.driver.ui.dialog;

/**
 * name is trimmed and at least two characters long.
 */
public interface DialogEditName$OnConfirmListener {
    void onConfirm(String name);
}
