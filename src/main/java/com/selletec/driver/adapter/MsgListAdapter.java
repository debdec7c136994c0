/*
 * Fills one notice row with the title, the time sent and the text. newView inflates the row, and
 * getViewIds names the three views that bindView looks up.
 */
package com.selletec.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hy.matt.adapter.BaseDataAdapter;
import com.hy.matt.adapter.BaseViewHolder;
import com.selletec.driver.R;
import com.selletec.driver.enity.MsgEntity;

import java.util.ArrayList;

/**
 * Notices: title, time sent and text.
 */
public class MsgListAdapter extends BaseDataAdapter<MsgEntity.ListEntity> {

    public MsgListAdapter(Context context, ArrayList<MsgEntity.ListEntity> items) {
        super(context, items);
    }

    @Override
    public void bindView(int position, BaseViewHolder holder) {
        MsgEntity.ListEntity item = getDataItem(position);
        holder.findView(TextView.class, R.id.txt_msg_title).setText(item.getTitle());
        // The time is already formatted text in the reply, so it is shown as it comes.
        holder.findView(TextView.class, R.id.txt_msg_time).setText(item.getCreateTimeFormat());
        holder.findView(TextView.class, R.id.txt_msg_content).setText(item.getContent());
    }

    @Override
    public int[] getViewIds() {
        return new int[] {R.id.txt_msg_title, R.id.txt_msg_time, R.id.txt_msg_content};
    }

    @Override
    public View newView(int position, BaseViewHolder holder) {
        return inflateView(R.layout.item_msg);
    }
}
