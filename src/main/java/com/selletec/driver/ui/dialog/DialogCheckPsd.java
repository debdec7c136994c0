/*
 * Shows a password prompt. The constructor sets the layout, finds the input field and the two
 * buttons, and registers this dialog as the click listener for both. Cancel calls cancel().
 * Confirm passes the typed text to the listener only when it is not empty, and otherwise shows a
 * toast. Confirm never dismisses the dialog, so it stays open until the listener or the caller
 * closes it.
 */
package com.selletec.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selletec.driver.R;
import com.hy.matt.utils.ToastUtil;

public class DialogCheckPsd extends Dialog implements View.OnClickListener {

    private EditText passwordEdit;
    private TextView cancelButton;
    private TextView confirmButton;
    private DialogCheckPsd.OnPsdConfirmListener listener;


    public DialogCheckPsd(Context context, DialogCheckPsd.OnPsdConfirmListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_modify_psd);
        this.listener = listener;
        initViews();
        initData();
        setListeners();

    }


    private void initViews() {
        passwordEdit = (EditText) findViewById(R.id.edt_psd);
        cancelButton = (TextView) findViewById(R.id.txt_cancel);
        confirmButton = (TextView) findViewById(R.id.txt_confirm);
    }

    private void initData() {

    }

    private void setListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                cancel();
                break;
            case R.id.txt_confirm:
                // Only exactly empty text is rejected, and the text is not trimmed, so input made
                // only of spaces is passed on as it is.
                if ("".equals(passwordEdit.getText().toString())) {
                    ToastUtil.showToastResId(R.string.pls_enter_psd);
                    return;
                }
                // There is no null check on the listener here, so the constructor must be given a
                // non-null one.
                listener.onPasswordConfirm(passwordEdit.getText().toString());
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Puts focus on the password field every time the dialog is shown, not just the first
        // time.
        passwordEdit.requestFocus();
    }

    public interface OnPsdConfirmListener {
        void onPasswordConfirm(String psd);
    }
}
