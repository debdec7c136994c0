// Stand-in for the Umeng analytics SDK: the registry serves com.umeng.umsdk:analytics (7.5.4, 8.0.0) with
// common (1.5.4, 2.0.0, 9.3.8), but no pairing loads under Robolectric (a VerifyError, or a class or method
// the other lacks). The page and session calls the app makes are only written to android.util.Log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    /**
     * The SDK times a session between onResume and onPause; here each call is only logged on its
     * own, and nothing pairs the two.
     */
    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }
}
