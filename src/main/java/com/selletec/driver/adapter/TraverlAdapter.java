/*
 * Fills one trip row with the order time, the start, the destination and a fare. newView inflates
 * the row, and getViewIds names the four views that bindView fills.
 */
package com.selletec.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hy.matt.adapter.BaseDataAdapter;
import com.hy.matt.adapter.BaseViewHolder;
import com.selletec.driver.R;
import com.selletec.driver.enity.TravelRecord;

import java.util.ArrayList;

/**
 * Trip records: when the order was made, where from, where to, and the fare (the actual fare once
 * the trip is complete, the estimate before).
 */
public class TraverlAdapter extends BaseDataAdapter<TravelRecord.ListEntity> {

    public TraverlAdapter(Context context, ArrayList<TravelRecord.ListEntity> items) {
        super(context, items);
    }

    @Override
    public void bindView(int position, BaseViewHolder holder) {
        TravelRecord.ListEntity item = getDataItem(position);
        holder.findView(TextView.class, R.id.txt_travel_time).setText(item.getCreateTimeFormat());
        holder.findView(TextView.class, R.id.txt_travel_from).setText(item.getFromPlace());
        holder.findView(TextView.class, R.id.txt_travel_to).setText(item.getToPlace());
        // Only isComplete == 1 picks the actual fare; any other value shows the estimate. For
        // example, isComplete 0 with total 25.0 shows 25.0.
        double fare = item.getIsComplete() == 1 ? item.getFactTotal() : item.getTotal();
        holder.findView(TextView.class, R.id.txt_travel_price)
                .setText(context.getString(R.string.ui_money_yuan, String.valueOf(fare)));
    }

    @Override
    public int[] getViewIds() {
        return new int[] {R.id.txt_travel_time, R.id.txt_travel_from, R.id.txt_travel_to, R.id.txt_travel_price};
    }

    @Override
    public View newView(int position, BaseViewHolder holder) {
        return inflateView(R.layout.item_travel);
    }
}
