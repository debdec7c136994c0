package com.selletec.driver.ui.dialog;

/**
 * index is 0 for the first option and 1 for the second.
 */
public interface DialogDoubleSelect$OnDoubleSelectListener {
    void onSelect(int index);
}
