/*
 * Static wrappers that pass messages straight to android.util.Log at verbose, debug, warning or
 * error priority.
 */
package com.mb.picvisionlive.live_im.live.frame.utils;

public class SxbLog {

    /**
     * @apiNote：define log level
     */
    public enum SxbLogLevel {
        OFF,
        ERROR,
        WARN,
        DEBUG,
        INFO,
    }

    private static SxbLogLevel LOG_LEVEL = SxbLogLevel.INFO;

    public static void verbose(String tag, String msg) {
        android.util.Log.v(tag, msg);
    }

    /**
     * trace has no priority of its own and writes as verbose.
     */
    public static void trace(String tag, String msg) {
        verbose(tag, msg);
    }

    public static void debug(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
