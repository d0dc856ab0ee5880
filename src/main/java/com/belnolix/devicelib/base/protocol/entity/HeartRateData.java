/*
 * One heart-rate reading with its timestamp and time text; toString omits the timestamp.
 */
package com.belnolix.devicelib.base.protocol.entity;

public class HeartRateData {
    public long timestamp;
    public String time;
    public int heartRate;

    @Override
    public String toString() {
        return "HeartRateData{time='" + time + "', heartRate=" + heartRate + '}';
    }
}
