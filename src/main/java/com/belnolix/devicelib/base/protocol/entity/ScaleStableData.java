package com.belnolix.devicelib.base.protocol.entity;

public class ScaleStableData {
    public float weight;
    public float fatRate;
    public int fatStatus;
    public float bmr;
    /** Measurement time of a history record, in UTC seconds. */
    public long time;

    @Override
    public String toString() {
        return "ScaleStableData{weight=" + weight + ", fatRate=" + fatRate + ", fatStatus=" + fatStatus + ", bmr=" + bmr + '}';
    }
}
