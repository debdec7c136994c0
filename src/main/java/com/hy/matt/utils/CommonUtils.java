/*
 * Reads the screen size and the app's version name from the context, and makes a file name from
 * the clock.
 */
package com.hy.matt.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    //屏幕宽度（px）
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //屏幕高度（px）
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    //当前版本名
    public static String getVersionName(Context context) {
        // Returns "" instead of throwing when the app's own package cannot be found.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A file name (without extension) from the current time to the millisecond, e.g.
     * 20240105143012345, so each photo gets its own file.
     */
    public static String generateFileName() {
        // Makes a new SimpleDateFormat on each call, because that class is not thread-safe; the
        // digits are formatted in the default locale.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
    }
}
