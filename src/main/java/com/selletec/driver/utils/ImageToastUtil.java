package com.selletec.driver.utils;

import android.app.Application;
import android.content.Context;

/**
 * Toasts with an image; Global.init hands it the application once at start-up.
 */
public class ImageToastUtil {

    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }
}
