/*
 * Edits a name, starting from the value passed to the constructor. Confirm trims the text and
 * rejects it with a toast when it is shorter than two characters. Otherwise it passes the trimmed
 * name to the listener without closing the dialog. Cancel calls cancel().
 */
package com.selletec.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selletec.driver.R;
import com.hy.matt.utils.ToastUtil;

public class DialogEditName extends Dialog implements View.OnClickListener {


    private EditText nameEdit;
    private TextView cancelButton;
    private TextView confirmButton;
    private DialogEditName.OnConfirmListener listener;


    public DialogEditName(Context context, DialogEditName.OnConfirmListener listener, String name) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_edit_name);
        this.listener = listener;
        initViews();
        setName(name);
        setListeners();
    }


    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.edt_name);
        cancelButton = (TextView) findViewById(R.id.txt_cancel);
        confirmButton = (TextView) findViewById(R.id.txt_confirm);
    }

    private void setName(String name) {
        nameEdit.setText(name);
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
                // Example: " A " trims to "A", length 1, and is rejected; " Li " trims to "Li",
                // length 2, and is accepted.
                if ("".equals(nameEdit.getText().toString().trim()) || nameEdit.getText().toString().trim().length() < 2) {
                    ToastUtil.showToastResId(R.string.name_length);
                    return;
                }
                // The listener receives the trimmed text and is called without a null check, so it
                // must be non-null.
                listener.onConfirm(nameEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public void show() {
        super.show();

    }

    public interface OnConfirmListener {
        void onConfirm(String name);
    }
}
