package com.dravanex.scale.model;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * A queued write: the value goes into the characteristic just before it is written.
 */
public class BleCmd {
    public final BluetoothGattCharacteristic characteristic;
    public final byte[] value;

    public BleCmd(BluetoothGattCharacteristic characteristic, byte[] value) {
        this.characteristic = characteristic;
        this.value = value;
    }
}
