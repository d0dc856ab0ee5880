/*
 * Holds one BLE scan result as received: the device, its RSSI and the raw scan record, all final.
 */
package com.belnolix.devicelib.base.control.entity;

import android.bluetooth.BluetoothDevice;

/**
 * One scan result.
 */
public class BluetoothBean {
    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;

    public BluetoothBean(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }
}
