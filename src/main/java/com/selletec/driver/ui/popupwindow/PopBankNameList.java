/*
 * Shows a centered popup listing bank names for the user to pick from, and reports the chosen
 * bank's name and id to the caller. The constructor inflates the same list layout used for bank
 * cards and sizes the window. setBankNames must run before any tap can be handled, since it
 * creates the adapter and the item listener, and toggle shows or hides the window.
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

import com.selletec.driver.R;
import com.selletec.driver.adapter.BankNameListAdapter;
import com.selletec.driver.enity.BankListEntity;
import com.hy.matt.utils.CommonUtils;

import java.util.ArrayList;

public class PopBankNameList extends PopupWindow {
	private View contentView;
	private Context context;
	private ListView listView;
	PopBankNameList.OnChooseBank chooseListener;
	
	public PopBankNameList(Activity context, PopBankNameList.OnChooseBank chooseListener) {
		this.context = context;
		this.chooseListener = chooseListener;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pop_new_list, null);
		int width = CommonUtils.getScreenWidth(context);

		setContentView(contentView);
		setWidth(width-50);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		listView = (ListView) contentView.findViewById(R.id.pop_list_listView);
	}

	public void toggle(View parent) {
		if (!this.isShowing()) {
			this.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			this.dismiss();
		}
	}

	public void setBankNames(
			final ArrayList<BankListEntity.ListEntity> list) {
		// Each call replaces the adapter, and the click handler reads this field at tap time, so
		// it refreshes whichever adapter was bound last.
		adapter = new BankNameListAdapter(context, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
				chooseListener.onBankChosen(list.get(i).getBankName(), list.get(i).getBankId());
				for (int j = 0; j < list.size(); j++) {
					if (j == i) {
						list.get(i).setIsCheck(true);
					} else {
						list.get(j).setIsCheck(false);
					}
				}

				// Redraws the rows so the new check flags show at once, and because the entries
				// are the caller's own objects, the flags persist there too.
				adapter.notifyDataSetChanged();
			}
		});
		
	}
	
	BankNameListAdapter adapter;

	public interface OnChooseBank {
		public void onBankChosen(String bankName, int id);
	}
}
