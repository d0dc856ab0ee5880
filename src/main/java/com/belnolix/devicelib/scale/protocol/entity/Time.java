/*
 * Wraps a device clock value in seconds; toString formats it as a date and time.
 */
package com.belnolix.devicelib.scale.protocol.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device clock in UTC seconds.
 */
public class Time {
    public final int seconds;

    public Time(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        // Multiplies as long so large second counts do not overflow int; the formatter uses the
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000L));
    }
}
