package com.dravanex.scale.utils;

import android.bluetooth.BluetoothAdapter;

public class MacUtils {

    /**
     * This phone's Bluetooth address ("AA:BB:CC:DD:EE:FF"), or all zeros without an adapter.
     */
    public static String getLocalMacAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = adapter == null ? null : adapter.getAddress();
        return address == null ? "00:00:00:00:00:00" : address;
    }
}
