// Stand-in for the Tencent Bugly SDK's log (no registry serves Bugly): writes to android.util.Log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class BuglyLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
