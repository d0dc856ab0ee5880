/*
 * Java-callable static wrappers with no state of their own: each method hands its arguments
 * unchanged to a Kotlin top-level function in ComposeUtilsKt and returns that result, with concat
 * forwarding to appendInt.
 */
package app.device.scan;

import velrato.android.common.data.unit.Timestamp;

import java.util.Calendar;

/**
 * Static entry to the helpers of ComposeUtils.kt for Java and Kotlin callers.
 */
public final class ComposeUtils {

    public static String appendBytesAsString(byte[] bytes, StringBuilder builder) {
        return ComposeUtilsKt.appendBytesAsString(bytes, builder);
    }

    public static String concat(String text, int value) {
        return ComposeUtilsKt.appendInt(text, value);
    }

    public static Timestamp timestampFromCalendar(Calendar calendar, Timestamp.Factory factory) {
        return ComposeUtilsKt.timestampFromCalendar(calendar, factory);
    }
}
