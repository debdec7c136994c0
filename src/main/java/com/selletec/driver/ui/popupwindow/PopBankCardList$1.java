package com.selletec.driver.ui.popupwindow;

import android.view.View;
import android.widget.AdapterView;

import com.selletec.driver.enity.MyBankCardList$ListEntity;

import java.util.ArrayList;

/**
 * Reports the tapped card, then leaves it as the only checked entry in the list.
 */
class PopBankCardList$1 implements AdapterView.OnItemClickListener {

    final  PopBankCardList popup;
    final  ArrayList list;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The listener runs before the flags change, so it still sees the previous check state.
        popup.chooseListener.onCardChosen((MyBankCardList$ListEntity)list.get(i), ((MyBankCardList$ListEntity)list.get(i)).getCardId());
        for (int j = 0; j < list.size(); j++) {
            if (j == i) {
                ((MyBankCardList$ListEntity)list.get(i)).setIsCheck(true);
            } else {
                ((MyBankCardList$ListEntity)list.get(j)).setIsCheck(false);
            }
        }

    }

    PopBankCardList$1(PopBankCardList popbankcardlist, ArrayList arraylist) {
        super();
        popup = popbankcardlist;
        list = arraylist;
    }
}
