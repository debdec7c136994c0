/*
 * Parses JSON with one shared Gson instance. When parsing throws or yields null, it logs the input
 * to Bugly and logcat and returns a fresh no-arg instance of the class instead.
 */
package com.hy.matt.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.BuglyLog;

public class GsonTools {

    public static final String TAG = GsonTools.class.getSimpleName();
    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        try {
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (t == null) {
            try {
                // Returns null if the class has no accessible no-arg constructor.
                t = cls.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String msg = "json data parse failure!!! json=" + json + ", className=" + cls.getSimpleName();
            BuglyLog.e(TAG, msg);
            Log.e(TAG, msg);
        }

        return t;
    }

}
