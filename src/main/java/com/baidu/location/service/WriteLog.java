package com.baidu.location.service;

import android.util.Log;

/**
 * The location log, made ready once at start-up (MyApplication). Nothing writes to it yet.
 */
public class WriteLog {

    private static WriteLog instance;

    private boolean ready;

    public static synchronized WriteLog getInstance() {
        if (instance == null) {
            instance = new WriteLog();
        }
        return instance;
    }

    public void init() {
        if (!ready) {
            ready = true;
            Log.i("WriteLog", "location log ready");
        }
    }
}
