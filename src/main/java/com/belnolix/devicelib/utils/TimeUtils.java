package com.belnolix.devicelib.utils;

import java.util.TimeZone;

public class TimeUtils {

    /**
     * Offset of the local time zone from UTC, in seconds (the devices count local seconds).
     */
    public static long getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }
}
