/*
 * Fills one complaint type row. bindView writes the type's name and shows the check mark only for
 * a checked item. getViewIds names both views, and newView inflates the row.
 */
package com.selletec.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hy.matt.adapter.BaseDataAdapter;
import com.hy.matt.adapter.BaseViewHolder;
import com.selletec.driver.R;
import com.selletec.driver.enity.ComplainList;

import java.util.ArrayList;

/**
 * Complaint types: the type's name and a check mark on the chosen one.
 */
public class ComplainListAdapter extends BaseDataAdapter<ComplainList.ListEntity> {

    public ComplainListAdapter(Context context, ArrayList<ComplainList.ListEntity> items) {
        super(context, items);
    }

    @Override
    public void bindView(int position, BaseViewHolder holder) {
        ComplainList.ListEntity item = getDataItem(position);
        holder.findView(TextView.class, R.id.txt_complain_type).setText(item.getTypeName());
        // INVISIBLE keeps the mark's width, so the names stay aligned when the check moves between
        // rows.
        holder.findView(View.class, R.id.txt_complain_check)
                .setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int[] getViewIds() {
        return new int[] {R.id.txt_complain_type, R.id.txt_complain_check};
    }

    @Override
    public View newView(int position, BaseViewHolder holder) {
        return inflateView(R.layout.item_complain);
    }
}
