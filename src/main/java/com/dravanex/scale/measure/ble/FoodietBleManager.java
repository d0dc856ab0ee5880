package com.dravanex.scale.measure.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.scale.model.BleCmd;

import java.util.LinkedList;

/**
 * Connection to a Foodiet kitchen scale: one notify and one write characteristic; writes are
 * queued and sent one after another.
 */
public class FoodietBleManager extends BleManager<FoodietBleManager.FoodBleCallBack> {
    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic writeCharacteristic;
    public final LinkedList<BleCmd> cmdQueue = new LinkedList<>();
    /** Whether a write is on its way; the queue holds only the commands waiting behind it. */
    public boolean writing;
    public final BleManagerGattCallback gattCallback = new FoodietGattCallback(this);

    public interface FoodBleCallBack {
        void onDataReceived(BluetoothGattCharacteristic characteristic);
    }

    public FoodietBleManager(FoodBleCallBack callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Writes now when no write is on its way, otherwise queues the value until the earlier writes end.
     */
    public final void send(byte[] value) {
        if (writeCharacteristic == null) {
            return;
        }
        if (!writing && cmdQueue.isEmpty()) {
            writing = true;
            writeCharacteristic.setValue(value);
            if (!writeGattCharacteristic(writeCharacteristic)) {
                writing = false;
            }
        } else {
            cmdQueue.add(new BleCmd(writeCharacteristic, value));
        }
    }
}
