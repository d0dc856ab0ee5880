/*
 * A plain holder for one minute of motion data; toString prints time, motion type and step count,
 * leaving out day and timestamp.
 */
package com.belnolix.devicelib.base.protocol.entity;

/**
 * One minute of motion detail.
 */
public class StepData {
    public String time;
    public String day;
    public int motionType;
    public int step;
    public int timestamp;

    @Override
    public String toString() {
        return "StepData{time='" + time + "', motionType=" + motionType + ", step=" + step + '}';
    }
}
