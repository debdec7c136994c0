/*
 * Fills one promotion row. bindView loads the cover picture from the server and writes the
 * promotion's name. getViewIds names both views, and newView inflates the row.
 */
package com.selletec.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.matt.adapter.BaseDataAdapter;
import com.hy.matt.adapter.BaseViewHolder;
import com.selletec.driver.R;
import com.selletec.driver.enity.ShareList;
import com.selletec.driver.utils.BitmapUtil;

import java.util.ArrayList;

/**
 * Promotions: cover picture and name.
 */
public class ShareListAdapter extends BaseDataAdapter<ShareList.ListEntity> {

    public ShareListAdapter(Context context, ArrayList<ShareList.ListEntity> items) {
        super(context, items);
    }

    @Override
    public void bindView(int position, BaseViewHolder holder) {
        ShareList.ListEntity item = getDataItem(position);
        // The cover path is appended to a fixed image host prefix, the same one WebUIActivity uses
        // for the share thumbnail.
        BitmapUtil.displayImage("http://www.rideapp.example/interest/" + item.getCoverUrl(),
                holder.findView(ImageView.class, R.id.img_share_cover));
        holder.findView(TextView.class, R.id.txt_share_name).setText(item.getActivityName());
    }

    @Override
    public int[] getViewIds() {
        return new int[] {R.id.img_share_cover, R.id.txt_share_name};
    }

    @Override
    public View newView(int position, BaseViewHolder holder) {
        return inflateView(R.layout.item_share);
    }
}
