/*
 * Fills one bill row. newView inflates the row layout, getViewIds names the views in it, and
 * bindView fills those views from the item at the given position.
 */
package com.selletec.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hy.matt.adapter.BaseDataAdapter;
import com.hy.matt.adapter.BaseViewHolder;
import com.selletec.driver.R;
import com.selletec.driver.enity.AccountList;

import java.util.ArrayList;

/**
 * Bill rows: what the bill is, when it was made and its amount.
 */
public class AccountListAdapter extends BaseDataAdapter<AccountList.PayListEntity> {

    public AccountListAdapter(Context context, ArrayList<AccountList.PayListEntity> items) {
        super(context, items);
    }

    @Override
    public void bindView(int position, BaseViewHolder holder) {
        AccountList.PayListEntity item = getDataItem(position);
        holder.findView(TextView.class, R.id.txt_account_mold_name).setText(item.getMoldName());
        holder.findView(TextView.class, R.id.txt_account_time).setText(item.getCreateTime());
        // The amount goes into ui_money_yuan through String.valueOf(double), so 12.5 shows as 12.5
        // and 10 shows as 10.0.
        holder.findView(TextView.class, R.id.txt_account_money)
                .setText(context.getString(R.string.ui_money_yuan, String.valueOf(item.getMoney())));
    }

    @Override
    public int[] getViewIds() {
        // Holds every id that bindView looks up through holder.findView.
        return new int[] {R.id.txt_account_mold_name, R.id.txt_account_time, R.id.txt_account_money};
    }

    @Override
    public View newView(int position, BaseViewHolder holder) {
        return inflateView(R.layout.item_account_list);
    }
}
