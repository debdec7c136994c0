// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the start-up call; the
// stand-in needs no key or native library, so there is nothing to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Does nothing, unlike the SDK, which loads its native library and checks the app key here.
     */
    public static void initialize(Context context) {
    }
}
