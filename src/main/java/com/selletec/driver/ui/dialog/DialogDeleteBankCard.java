/*
 * Asks the user to confirm a deletion with cancel and confirm buttons. Cancel calls cancel()
 * without telling the listener. Confirm notifies the optional listener and then dismisses the
 * dialog. Apart from the cancel button, it follows the same construct, register and click pattern
 * as DialogConfirm.
 */
package com.selletec.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selletec.driver.R;

public class DialogDeleteBankCard extends Dialog implements View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;
    private DialogDeleteBankCard.OnDeleteBankCardListener listener;


    public DialogDeleteBankCard(Context context, DialogDeleteBankCard.OnDeleteBankCardListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_delete_bank_card);
        this.listener = listener;
        initViews();
        initData();
        setListeners();

    }


    private void initViews() {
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
                // cancel() rather than dismiss(), so any OnCancelListener set on the dialog is
                // triggered, while OnDeleteBankCardListener hears nothing.
                cancel();
                break;
            case R.id.txt_confirm:
                // A null listener is tolerated; confirm then just closes the dialog.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }


    @Override
    public void show() {
        super.show();

    }

    public interface OnDeleteBankCardListener {
        void onConfirm();
    }
}
