/*
 * Caches a row's child views by id so adapters look them up once per row rather than on every
 * bind.
 */
package com.hy.matt.adapter;

import android.view.View;

import java.util.HashMap;

/**
 * 类ViewHolder，关键的获取缓存。
 */
public class BaseViewHolder {


    HashMap<Integer, View> views = new HashMap<>();
    HashMap<String, Object> extras = new HashMap<>();

    public <T> T findView(Class<T> cls, int id) {
        View view = views.get(id);
        return (T) view;
    }

    public void putView(int id, View view) {
        views.put(id, view);
    }
}
