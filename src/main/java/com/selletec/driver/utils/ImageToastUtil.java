/*
 * init has an empty body: it keeps nothing and changes nothing.
 */
package com.selletec.driver.utils;

import android.app.Application;

/**
 * Global.init hands it the application once at start-up.
 */
public class ImageToastUtil {

    public static void init(Application application) {
    }
}
