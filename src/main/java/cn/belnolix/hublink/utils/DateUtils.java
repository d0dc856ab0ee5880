/*
 * Formats the current local time for log lines.
 */
package cn.belnolix.hublink.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss（日志用）
     */
    public static String getFormatTime() {
        // A new formatter per call, so no formatter is shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
