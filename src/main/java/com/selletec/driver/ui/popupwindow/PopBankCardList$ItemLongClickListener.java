package com.selletec.driver.ui.popupwindow;

import android.view.View;

public interface PopBankCardList$ItemLongClickListener{
	/**
	 * Receives the long-pressed row view with the ListView's own position and row id.
	 */
	public void onCardLongPress(View v, int position, long id);
}
