/*
 * Offers two tappable rows and reports which one was chosen as an index to the listener. Neither
 * tap closes the dialog, so it stays visible after a choice unless the listener or the caller
 * dismisses it.
 */
package com.selletec.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.selletec.driver.R;

public class DialogDoubleSelect extends Dialog implements View.OnClickListener {

    private RelativeLayout firstOption;
    private RelativeLayout secondOption;
    private DialogDoubleSelect.OnDoubleSelectListener listener;


    public DialogDoubleSelect(Context context, DialogDoubleSelect.OnDoubleSelectListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_double_options);
        // Neither tap checks the listener for null, so it must be non-null before the dialog is
        // shown.
        this.listener = listener;
        initViews();
        // Listeners are attached before initData here; initData is empty, so this order has no
        // effect.
        setListeners();
        initData();

    }


    private void initViews() {
        firstOption = (RelativeLayout) findViewById(R.id.layout_first);
        secondOption = (RelativeLayout) findViewById(R.id.layout_second);
    }

    private void initData() {

    }

    private void setListeners() {
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_first:
                // The first row reports 0 and the second row reports 1.
                listener.onSelect(0);
                break;
            case R.id.layout_second:
                listener.onSelect(1);
                break;
        }
    }


    @Override
    public void show() {
        super.show();

    }

    public interface OnDoubleSelectListener {
        void onSelect(int index);
    }
}
