/*
 * Holds the scale's version string; toString prints it quoted.
 */
package com.belnolix.devicelib.scale.protocol.entity;

public class ScaleInfo {
    public String version;

    @Override
    public String toString() {
        return "ScaleInfo{version='" + version + "'}";
    }
}
