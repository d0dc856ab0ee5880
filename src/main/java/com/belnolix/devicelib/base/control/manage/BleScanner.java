/*
 * Receives LE scan results from BluetoothAdapter and defers each one to the main thread instead of
 * handling it on the reporting thread.
 */
package com.belnolix.devicelib.base.control.manage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.belnolix.devicelib.base.control.entity.BluetoothBean;
import com.belnolix.devicelib.base.control.interfaces.BleScanCallBack;

/**
 * Hands every scan result to the current callback on the main thread.
 */
public class BleScanner implements BluetoothAdapter.LeScanCallback {
    public BleScanCallBack scanCallBack;
    /**
     * Bound to the main looper, so everything posted runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        mainHandler.post(new BleScanCallbackNotifier(this, new BluetoothBean(device, rssi, scanRecord)));
    }
}
