package com.belnolix.devicelib.base.protocol.entity;

/**
 * One 5-minute sleep sample; date is the night it belongs to.
 */
public class SleepData {
    public long timestamp;
    public int sleepType;
    public String date;

    @Override
    public String toString() {
        return "SleepData{timestamp=" + timestamp + ", sleepType=" + sleepType + ", date='" + date + "'}";
    }
}
