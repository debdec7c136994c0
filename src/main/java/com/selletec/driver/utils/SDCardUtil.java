/*
 * Gives the external storage root and creates directories. createDirectory ignores mkdirs' result,
 * so a path that exists or cannot be made passes silently.
 */
package com.selletec.driver.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtil {

    /**
     * The external storage root, without a trailing slash.
     */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void createDirectory(String path) {
        new File(path).mkdirs();
    }
}
