/*
 * Stand-in for the QN scale SDK (com.qn.device.out.QNBleBroadcastDevice), which is not served by any registry here.
 * Only the members the app/device scan code uses, written from those callers.
 */
package com.qn.device.out;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.utils.ScaleBleUtils;

/**
 * A broadcast scale and the reading its advertisement carries.
 */
public class QNBleBroadcastDevice {
    public String mac;
    public String modeId;
    public int rssi;
    /** Whether the advertisement comes from a scale that supports the unit/offline variant. */
    public boolean supportUnit;
    /** Offline data contain type (0..3). */
    public int L;
    /** Weight of the advertised reading, in kg. */
    public double M;
    /** Whether the offline data store is full. */
    public boolean P;
    /** First offline value. */
    public double Q;
    /** Second offline value. */
    public double R;

    /**
     * Takes the address, model and signal from the scan result.
     */
    public void a(ScanResult result, boolean supportUnit) {
        this.mac = result.getMac();
        this.modeId = ScaleBleUtils.getInternalModel(result);
        this.rssi = result.rssi;
        this.supportUnit = supportUnit;
    }
}
