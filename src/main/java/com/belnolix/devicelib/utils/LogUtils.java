package com.belnolix.devicelib.utils;

import android.util.Log;

/**
 * SDK log helper: every line carries the class tag and the stage it belongs to.
 */
public class LogUtils {

    private static String format(String stage, String message) {
        return "[" + stage + "] " + message;
    }

    public static void debug(String tag, String stage, String message) {
        Log.d(tag, format(stage, message));
    }

    public static void info(String tag, String stage, String message) {
        Log.i(tag, format(stage, message));
    }

    public static void warn(String tag, String stage, String message) {
        Log.w(tag, format(stage, message));
    }

    public static void error(String tag, String stage, String message) {
        Log.e(tag, format(stage, message));
    }
}
