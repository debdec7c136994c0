/*
 * Fills one region row. newView inflates its layout, getViewIds names the single text view, and
 * bindView writes the item's region name into it.
 */
package com.selletec.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hy.matt.adapter.BaseDataAdapter;
import com.hy.matt.adapter.BaseViewHolder;
import com.selletec.driver.R;
import com.selletec.driver.enity.CityList;

import java.util.ArrayList;

/**
 * Province or city rows, one region name each.
 */
public class AddressChooseAdapter extends BaseDataAdapter<CityList.ListEntity> {

    public AddressChooseAdapter(Context context, ArrayList<CityList.ListEntity> items) {
        super(context, items);
    }

    @Override
    public void bindView(int position, BaseViewHolder holder) {
        holder.findView(TextView.class, R.id.txt_region_name).setText(getDataItem(position).getRegionName());
    }

    @Override
    public int[] getViewIds() {
        // The one id that bindView looks up.
        return new int[] {R.id.txt_region_name};
    }

    @Override
    public View newView(int position, BaseViewHolder holder) {
        return inflateView(R.layout.item_address_choose);
    }
}
