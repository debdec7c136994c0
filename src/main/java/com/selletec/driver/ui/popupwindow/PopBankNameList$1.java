package com.selletec.driver.ui.popupwindow;

import android.view.View;
import android.widget.AdapterView;

import com.selletec.driver.enity.BankListEntity$ListEntity;

import java.util.ArrayList;

/**
 * Reports the tapped bank, leaves it as the only checked entry, then redraws the list.
 */
class PopBankNameList$1 implements AdapterView.OnItemClickListener {

    final PopBankNameList popup;
    final ArrayList list;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        popup.chooseListener.onBankChosen(((BankListEntity$ListEntity)list.get(i)).getBankName(), ((BankListEntity$ListEntity)list.get(i)).getBankId());
        for (int j = 0; j < list.size(); j++) {
            if (j == i) {
                ((BankListEntity$ListEntity)list.get(i)).setIsCheck(true);
            } else {
                ((BankListEntity$ListEntity)list.get(j)).setIsCheck(false);
            }
        }

        // Redraws the rows so they show the new check flags rather than the previous choice.
        popup.adapter.notifyDataSetChanged();
    }

    PopBankNameList$1(PopBankNameList popbanknamelist, ArrayList arraylist) {
        super();
        popup = popbanknamelist;
        list = arraylist;
    }
}
