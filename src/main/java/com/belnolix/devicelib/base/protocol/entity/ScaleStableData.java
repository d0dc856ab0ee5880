package com.belnolix.devicelib.base.protocol.entity;

public class ScaleStableData {
    public float weight;
    public float fatRate;
    public int fatStatus;
    public float bmr;

    @Override
    public String toString() {
        return "ScaleStableData{weight=" + weight + ", fatRate=" + fatRate + ", fatStatus=" + fatStatus + ", bmr=" + bmr + '}';
    }
}
