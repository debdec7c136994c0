// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the start-up call; the
// stand-in needs no key or native library, so it only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }
}
