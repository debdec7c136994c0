/*
 * Fills one bank row. bindView loads the bank logo, writes the bank's name, and shows the check
 * mark only when the item is checked. getViewIds names those three views, and newView inflates the
 * row.
 */
package com.selletec.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.matt.adapter.BaseDataAdapter;
import com.hy.matt.adapter.BaseViewHolder;
import com.selletec.driver.R;
import com.selletec.driver.enity.BankListEntity;
import com.selletec.driver.utils.BitmapUtil;

import java.util.ArrayList;

/**
 * Banks to choose from: logo, name, and a check mark on the chosen bank.
 */
public class BankNameListAdapter extends BaseDataAdapter<BankListEntity.ListEntity> {

    public BankNameListAdapter(Context context, ArrayList<BankListEntity.ListEntity> items) {
        super(context, items);
    }

    @Override
    public void bindView(int position, BaseViewHolder holder) {
        BankListEntity.ListEntity item = getDataItem(position);
        // The logo path is appended to a fixed image host prefix.
        BitmapUtil.displayImage("https://www.driver-app.example/interest/" + item.getImageAddress(),
                holder.findView(ImageView.class, R.id.img_bank_logo));
        holder.findView(TextView.class, R.id.txt_bank_name).setText(item.getBankName());
        // INVISIBLE keeps the mark's space, so rows line up whether or not they are checked.
        holder.findView(View.class, R.id.txt_bank_check)
                .setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int[] getViewIds() {
        return new int[] {R.id.img_bank_logo, R.id.txt_bank_name, R.id.txt_bank_check};
    }

    @Override
    public View newView(int position, BaseViewHolder holder) {
        return inflateView(R.layout.item_bank_name);
    }
}
