/*
 * Lazily creates one shared WriteLog. The method is synchronized so that two first calls still
 * make only one instance. init only writes an info line to the log.
 */
package com.baidu.location.service;

import android.util.Log;

/**
 * The location log, made ready once at start-up (MyApplication).
 */
public class WriteLog {

    private static WriteLog instance;

    public static synchronized WriteLog getInstance() {
        if (instance == null) {
            instance = new WriteLog();
        }
        return instance;
    }

    public void init() {
        Log.i("WriteLog", "location log ready");
    }
}
