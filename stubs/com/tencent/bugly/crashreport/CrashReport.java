// Stand-in for the Tencent Bugly crash-report SDK, which no registry serves: the app starts crash
// reporting once; here that start is only logged, and nothing is collected or sent anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash report for " + context.getPackageName() + " (debug " + isDebug + ")");
    }
}
