/*
 * Shows a notice with a single confirm button. Tapping it notifies the listener, if one was given,
 * and then dismisses the dialog, so each tap closes it.
 */
package com.selletec.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selletec.driver.R;

public class DialogConfirm extends Dialog implements View.OnClickListener {


    private TextView confirmButton;
    private DialogConfirm.OnConfirmListener listener;


    public DialogConfirm(Context context, DialogConfirm.OnConfirmListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_confirm);
        this.listener = listener;
        initViews();
        initData();
        setListeners();

    }


    private void initViews() {
        confirmButton = (TextView) findViewById(R.id.txt_confirm);
    }

    private void initData() {

    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_confirm:
                // A null listener is allowed: the tap then only closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
                // The dialog is dismissed after the callback, so the listener runs while the
                // dialog is still on screen.
                dismiss();
                break;
        }
    }


    @Override
    public void show() {
        super.show();

    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
