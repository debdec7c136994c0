// Stand-in for the orhanobut Logger library's Printer (see Logger): logs one message to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Printer {

    private final String tag;

    Printer(String tag) {
        this.tag = tag;
    }

    public void i(String message) {
        Log.i(tag, message);
    }

    public void d(String message) {
        Log.d(tag, message);
    }
}
