package com.selletec.driver.utils;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * Push-service helpers.
 */
public class PushUtil {

    /**
     * Tags this device with the given tags (the city it is in) at the push service, so pushes can
     * be aimed at drivers by tag. Returns true when the service has set them.
     */
    public static boolean setTags(Context context, String[] tags) {
        // 0 is the push service's answer for tags set
        return PushManager.getInstance().setTag(context, tags) == 0;
    }
}
