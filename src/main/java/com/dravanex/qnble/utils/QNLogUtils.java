package com.dravanex.qnble.utils;

import android.util.Log;

/**
 * Scale SDK log: the first value is the tag, the rest form the message.
 */
public class QNLogUtils {
    /** Minimum android.util.Log level that is written. */
    public static int logLevel = Log.DEBUG;

    public static void log(Object... values) {
        if (logLevel > Log.DEBUG || values == null || values.length == 0) {
            return;
        }
        String tag = String.valueOf(values[0]);
        StringBuilder message = new StringBuilder();
        for (int i = 1; i < values.length; i++) {
            message.append(values[i]);
        }
        Log.d(tag, message.toString());
    }
}
