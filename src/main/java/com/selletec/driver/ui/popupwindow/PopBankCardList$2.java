package com.selletec.driver.ui.popupwindow;

import android.view.View;
import android.widget.AdapterView;

class PopBankCardList$2 implements AdapterView.OnItemLongClickListener {

    final PopBankCardList popup;

    PopBankCardList$2(PopBankCardList popbankcardlist) {
        popup = popbankcardlist;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        popup.longClickListener.onCardLongPress(view, i, l);
        // Returning false leaves the long press unconsumed, so the list's default long-press
        // handling still runs.
        return false;
    }
}
