/*
 * Stand-in for the QN scale SDK (com.qn.device.out.QNBleKitchenDevice), which is not served by any registry here.
 * Only the members the app/device scan code uses, written from those callers.
 */
package com.qn.device.out;

/**
 * A kitchen scale and the reading its advertisement carries.
 */
public class QNBleKitchenDevice {
    /** MAC address. */
    public String a;
    /** Model name. */
    public String b;
    /** Internal model. */
    public String s;
    /** RSSI. */
    public int x;
    /** Offline data contain type (10..14, 0 when unknown). */
    public int y;
    /** Weight of the advertised reading. */
    public double H;
    /** Whether the reading is stable. */
    public boolean L;
    /** Unit code of the reading. */
    public int M;
    /** Whether the reading is negative (tare below zero). */
    public boolean P;
    /** User-info-read variant (broadcast type 101). */
    public boolean Q;
}
