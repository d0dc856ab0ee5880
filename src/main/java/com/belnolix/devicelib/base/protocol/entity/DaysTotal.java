/*
 * One day's step and distance totals with a timestamp and text time; toString leaves out the
 * timestamp.
 */
package com.belnolix.devicelib.base.protocol.entity;

public class DaysTotal {
    public int timestamp;
    public int step;
    public int distance;
    public String time;

    @Override
    public String toString() {
        return "DaysTotal{time='" + time + "', step=" + step + ", distance=" + distance + '}';
    }
}
