package com.selletec.driver.ui.dialog;

/**
 * gender is 1 for male and 0 for female.
 */
public interface DialogEditGender$OnConfirmListener {
    void onConfirm(int gender);
}
