/*
 * Shows a centered popup listing the user's bank cards and tells the caller which card is tapped
 * or long-pressed. The constructor inflates the shared list layout and sizes the window.
 * setBankCards then binds the given list to a BankCardListAdapter and hooks up both listeners, and
 * toggle shows or hides the window. The card list is shared with the caller and changed in place,
 * because each entry's check flag records the current choice.
 */
package com.selletec.driver.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selletec.driver.R;
import com.selletec.driver.adapter.BankCardListAdapter;
import com.selletec.driver.enity.MyBankCardList;
import com.hy.matt.utils.CommonUtils;

import java.util.ArrayList;

public class PopBankCardList extends PopupWindow {
	private View contentView;
	private Context context;
	private BankCardListAdapter adapter;
	private ListView listView;
	private TextView titleView;
	PopBankCardList.OnChooseBankCard chooseListener;
	PopBankCardList.ItemLongClickListener longClickListener;
	
	public PopBankCardList(Activity context, PopBankCardList.OnChooseBankCard chooseListener, PopBankCardList.ItemLongClickListener longClickListener) {
		this.context = context;
		this.chooseListener = chooseListener;
		this.longClickListener = longClickListener;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_new_list, null);
		int width = CommonUtils.getScreenWidth(context);

		setContentView(contentView);
		// The window is 50 pixels narrower than the width CommonUtils reports, so a value of 1080
		// gives 1030, and its height follows the content.
		setWidth(width-50);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		titleView = (TextView) contentView.findViewById(R.id.pop_list_title);
		titleView.setText("选择银行卡");
		listView = (ListView) contentView.findViewById(R.id.pop_list_listView);
	}

	public void toggle(View parent) {
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			this.dismiss();
		}
	}

	public void setBankCards(
			final ArrayList<MyBankCardList.ListEntity> list) {
		
		// Check the first card unless another card is already checked
		boolean checkFirst = true;
		// Only entries after the first count. For flags [false, true, false], checkFirst becomes
		// false and the first card is cleared, while [true, false] or all-false flags leave it
		// checked. The list must hold at least one card, because the first entry is always read.
		for(int i=0;i<list.size();i++){
			if(list.get(i).isCheck() && i != 0){
				checkFirst = false;
			}
		}
		list.get(0).setIsCheck(checkFirst);
		adapter = new BankCardListAdapter(context, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
			{
				// The caller is told first, and then only the tapped entry is flagged, so a later
				// setBankCards call keeps that card as the choice instead of the first one.
				chooseListener.onCardChosen(list.get(i), list.get(i).getCardId());
				for (int j = 0; j < list.size(); j++) {
					if (j == i) {
						list.get(i).setIsCheck(true);
					} else {
						list.get(j).setIsCheck(false);
					}
				}

			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
				longClickListener.onCardLongPress(view, i, l);
				// The long press is consumed, so lifting the finger does not also choose the card.
				return true;
			}
		});
		
	}

	public interface OnChooseBankCard {
		public void onCardChosen(MyBankCardList.ListEntity bankInfo, int id);
	}

	public interface ItemLongClickListener{
		public void onCardLongPress(View v, int position, long id);
	}
}
