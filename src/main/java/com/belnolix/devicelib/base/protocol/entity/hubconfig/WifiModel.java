/*
 * Hub model named by the format byte of a Wi-Fi list packet, one numeric code per constant.
 */
package com.belnolix.devicelib.base.protocol.entity.hubconfig;

/**
 * Hub model whose Wi-Fi list format a packet uses.
 */
public enum WifiModel {
    UNKNOWN(0), G2(1), A21(2), D2(3);

    private final int val;

    WifiModel(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }

    /**
     * Searches the constants by code, e.g. 3 gives D2; any unmatched code, such as 7, gives
     * UNKNOWN instead of failing.
     */
    public static WifiModel fromVal(int val) {
        for (WifiModel model : values()) {
            if (model.val == val) {
                return model;
            }
        }
        return UNKNOWN;
    }
}
