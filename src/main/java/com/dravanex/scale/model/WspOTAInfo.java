package com.dravanex.scale.model;

/**
 * OTA information of a WSP scale.
 */
public class WspOTAInfo {
    /** Internal model. */
    public String model;
    public int softwareVersion;
    public int hardwareVersion;
    public int productType;
    public String mac;
}
