/*
 * Steps and motion type for one slot, with timestamp and text time; toString omits the timestamp.
 */
package com.belnolix.devicelib.base.protocol.entity;

/**
 * Steps of one 15-minute slot.
 */
public class PureStepHistoryData {
    public int step;
    public long timestamp;
    public String time;
    public int motionType;

    @Override
    public String toString() {
        return "PureStepHistoryData{time='" + time + "', step=" + step + ", motionType=" + motionType + '}';
    }
}
