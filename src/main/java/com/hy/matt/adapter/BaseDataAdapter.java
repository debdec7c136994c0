/*
 * Base list adapter that keeps the item list and lets subclasses build rows in two steps: newView
 * creates a row layout and getViewIds names the child views to cache. bindView then fills those
 * views on every getView call. getView caches the children in a BaseViewHolder stored as the row's
 * tag, so a recycled row skips findViewById.
 */
package com.hy.matt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseDataAdapter<TItem> extends BaseAdapter {

    protected Context context;

    protected LayoutInflater inflater;

    /**
     * Held by reference, not copied, so changes to the caller's list show up after the adapter is
     * notified.
     */
    private ArrayList<TItem> items;

    public BaseDataAdapter(Context context, ArrayList<TItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void bindView(int position, BaseViewHolder holder);

    public TItem getDataItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            holder = new BaseViewHolder();
            convertView = newView(position, holder);
            // newView返回null时直接返回null，不绑定holder
            if (convertView == null) {
                return null;
            }
            int[] ids = getViewIds();
            // A null id array is treated as empty, which gives a holder with no cached views.
            if (ids == null) {
                ids = new int[] {};
            }
            for (int id : ids) {
                View child = convertView.findViewById(id);
                holder.putView(id, child);
            }
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    public abstract int[] getViewIds();

    public abstract View newView(int position, BaseViewHolder holder);

    public final View inflateView(int resourceId) {
        // With a null parent, the layout params of the layout's root are not applied.
        return inflater.inflate(resourceId, null);
    }

}
