/*
 * A scale user's weight and body fat rate as floats, printed by toString.
 */
package com.belnolix.devicelib.scale.protocol.entity;

public class BUserFatInfo {
    public float weight;
    public float fatRate;

    @Override
    public String toString() {
        return "BUserFatInfo{weight=" + weight + ", fatRate=" + fatRate + '}';
    }
}
