/*
 * Stand-in for the QN scale SDK (com.qn.device.out.QNBleDevice), which is not served by any registry here.
 * Only the members the app/device scan code uses, written from those callers.
 */
package com.qn.device.out;

import com.qn.device.constant.QNDisplayModuleType;

/**
 * A scale found by the scan. The field names are the ones the scan code uses.
 */
public class QNBleDevice {
    /** MAC address. */
    public String a;
    /** Model name from the model table. */
    public String b;
    /** Internal model, e.g. "0334". */
    public String s;
    /** Bluetooth name. */
    public String x;
    /** RSSI. */
    public int y;
    /** Screen on (false when the advertisement says the scale is asleep). */
    public boolean H;
    /** Device category from the model table. */
    public int f0;
    /** Broadcast type of the advertisement. */
    public int g0;
    /** Device type: 100 scale, 120 broadcast scale, 130 kitchen scale, 140 WSP scale, 160 height scale. */
    public int j0;
    public boolean L;
    /** One-to-one broadcast scale. */
    public boolean M;
    public boolean P;
    /** Maximum number of users. */
    public int Q;
    /** Registered users. */
    public int R;
    /** Eight electrodes. */
    public boolean S;
    /** Supports OTA. */
    public boolean T;
    /** Hardware version. */
    public int U;
    /** Software version. */
    public int V;
    /** Product type. */
    public int W;
    /** HTTPS. */
    public boolean X;
    /** Device information can be read. */
    public boolean Y;
    /** SN can be read. */
    public boolean Z;
    /** Weight write-back. */
    public boolean a0;
    /** Visitor impedance smoothing. */
    public boolean c0;
    public QNDisplayModuleType d0;
    public boolean e0;
    public boolean h0;
    /** Extended (bow) protocol. */
    public boolean i0;
}
