package com.selletec.driver.ui.popupwindow;

import com.selletec.driver.enity.MyBankCardList$ListEntity;

public interface PopBankCardList$OnChooseBankCard {
	/**
	 * id is the chosen entry's getCardId(), passed alongside the entry itself.
	 */
	public void onCardChosen(MyBankCardList$ListEntity bankInfo, int id);
}
