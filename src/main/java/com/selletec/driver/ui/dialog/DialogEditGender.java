/*
 * The constructor inflates the layout, finds the views, attaches the click and checked-change
 * listeners, and only then applies the starting gender. Each check box's change listener sets the
 * other box to the opposite state, so any change to one flips the other. Tapping a row toggles its
 * box and so goes through the same listeners. Confirm sends the result to the listener without
 * closing the dialog, and cancel calls cancel().
 */
package com.selletec.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selletec.driver.R;

/**
 * Gender picker with two check boxes kept mutually exclusive. Confirm reports 0 if male is
 * checked, otherwise 1.
 */
public class DialogEditGender extends Dialog implements View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;
    private RelativeLayout maleOption;
    private RelativeLayout femaleOption;
    private DialogEditGender.OnConfirmListener listener;
    CheckBox maleCheckBox;
    CheckBox femaleCheckBox;

    public DialogEditGender(Context context, DialogEditGender.OnConfirmListener listener, int gender) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_gender);
        this.listener = listener;
        initViews();
        // Listeners are attached before the default is applied, so checking male also unchecks
        // female.
        setListeners();
        setDefaultGender(gender);
    }


    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.txt_cancel);
        confirmButton = (TextView) findViewById(R.id.txt_confirm);
        maleCheckBox = (CheckBox) findViewById(R.id.ck_male);
        femaleCheckBox = (CheckBox) findViewById(R.id.ck_female);
        maleOption = (RelativeLayout) findViewById(R.id.layout_male);
        femaleOption = (RelativeLayout) findViewById(R.id.layout_female);
    }

    private void setDefaultGender(int gender) {
        // Only 0 changes anything. Any other value leaves both boxes as the layout inflated them,
        // so the male-unchecked result of 1 depends on that default until the user picks.
        if (gender == 0) {
            maleCheckBox.setChecked(true);
        }
    }

    private void setListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        femaleOption.setOnClickListener(this);
        maleOption.setOnClickListener(this);
        // keep the two check boxes mutually exclusive
        maleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: male becomes checked, so female is set to false. Female's listener then
                // sets male to true, which is already its state, and setChecked fires no further
                // callback, which stops the chain.
                femaleCheckBox.setChecked(!isChecked);
            }
        });

        femaleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                maleCheckBox.setChecked(!isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                cancel();
                break;
            case R.id.txt_confirm:
                // The listener is not null-checked, so it must be supplied.
                listener.onConfirm(maleCheckBox.isChecked() ? 0 : 1);
                break;
            case R.id.layout_male:
                // If male was checked, unchecking it checks female through the listener, so
                // tapping either row always swaps the selection.
                maleCheckBox.setChecked(!maleCheckBox.isChecked());
                break;
            case R.id.layout_female:
                femaleCheckBox.setChecked(!femaleCheckBox.isChecked());
                break;
        }
    }


    @Override
    public void show() {
        super.show();

    }

    /**
     * gender is 0 for male and 1 for female.
     */
    public interface OnConfirmListener {
        void onConfirm(int gender);
    }
}
