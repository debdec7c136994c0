package com.selletec.driver.ui.dialog;

/**
 * Receives the non-empty, untrimmed password from DialogCheckPsd.
 */
public interface DialogCheckPsd$OnPsdConfirmListener {
    void onPasswordConfirm(String psd);
}
