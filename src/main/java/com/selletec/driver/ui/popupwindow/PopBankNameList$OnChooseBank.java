package com.selletec.driver.ui.popupwindow;

public interface PopBankNameList$OnChooseBank {
		/**
		 * bankName and id come from the tapped entry's getBankName() and getBankId().
		 */
		public void onBankChosen(String bankName, int id);
	}
