package com.belnolix.devicelib.scale.protocol.entity;

/**
 * One stored measurement of the scale.
 */
public class BHistoryDataInfo {
    public long time;
    public float weight;

    @Override
    public String toString() {
        return "BHistoryDataInfo{time=" + time + ", weight=" + weight + '}';
    }
}
