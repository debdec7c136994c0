/*
 * Logging helper that initializes the Logger library once with a fixed tag, then sends info and
 * debug messages under the caller's tag.
 */
package com.hy.matt.utils;

import com.orhanobut.logger.Logger;

public class LogUtils {
	private static String logTag = "ZalvaVik";
    private static boolean initialized = false;

	private static boolean enabled = false;

	public static void init() {
		if(!initialized) {
			Logger.init(logTag);
			initialized = true;
		}
	}

	public static void logInfo(String tag, String content) {
        init();
		// Messages are dropped unless enabled is true.
		if (enabled)
			Logger.t(tag).i(content);
    }

    public static void logDebug(String tag, String content) {
        init();
		if (enabled)
			Logger.t(tag).d(content);
    }
}
