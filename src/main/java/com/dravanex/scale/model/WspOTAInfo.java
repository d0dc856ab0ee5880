package com.dravanex.scale.model;

/**
 * OTA information of a WSP scale.
 */
public class WspOTAInfo {
    /** Internal model. */
    public String a;
    /** Software version. */
    public int b_3;
    /** Hardware version. */
    public int s;
    /** Product type. */
    public int x;
    /** MAC address. */
    public String y;
}
