// Stand-in for the orhanobut Logger library, which is not on a registry this build uses: the calls
// LogUtils makes (init with a tag, then t(tag).i/d(message)), written to android.util.Log.
package com.orhanobut.logger;

public final class Logger {

    private static String tag = "Logger";

    private Logger() {
    }

    /** Sets the tag every later message is logged under. */
    public static void init(String tag) {
        Logger.tag = tag;
    }

    /** A printer for one message whose tag joins the init tag with the given one. */
    public static Printer t(String tag) {
        return new Printer(tag == null ? Logger.tag : Logger.tag + "-" + tag);
    }
}
