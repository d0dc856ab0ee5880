/*
 * Drives one FoodietBleManager's GATT session. On connect it checks that the service exposes both
 * a notify and a write characteristic, then returns a request to enable notifications on the
 * notify one. Notified, indicated and read values all reach the manager's
 * callbacks.onDataReceived. Writes are chained through the manager's cmdQueue and writing flag:
 * each finished write sends the next queued command or, when the queue is empty, clears writing.
 * Disconnect drops both characteristics and the flag, so the service check has to pass again
 * before writing resumes.
 */
package com.dravanex.scale.measure.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.scale.constant.BleConst;
import com.dravanex.scale.model.BleCmd;

import java.util.LinkedList;

class FoodietGattCallback extends BleManager<FoodietBleManager.FoodBleCallBack>.BleManagerGattCallback {
    /**
     * Owning manager; its characteristics, command queue and writing flag are all the state this
     * callback reads and changes.
     */
    public final FoodietBleManager outer;

    public FoodietGattCallback(FoodietBleManager foodietBleManager) {
        // The base callback is an inner class of BleManager, so it must be bound to the outer
        // manager instance.
        foodietBleManager.super();
        this.outer = foodietBleManager;
    }

    @Override // com.dravanex.qnble.blemanage.profile.BleManager.BleManagerGattCallback
    public final LinkedList initGatt() {
        // Setup requests handed back to the base manager, using the notifyCharacteristic that
        // isRequiredServiceSupported stored.
        LinkedList linkedList = new LinkedList();
        linkedList.add(BleManager.Request.enableNotifications(this.outer.notifyCharacteristic));
        return linkedList;
    }

    @Override // com.dravanex.qnble.blemanage.profile.BleManager.BleManagerGattCallback
    public final boolean isRequiredServiceSupported(BluetoothGatt bluetoothGatt) {
        BluetoothGattService service = bluetoothGatt.getService(BleConst.FOODIET_SERVICE_UUID);
        FoodietBleManager foodietBleManager = this.outer;
        // A missing service leaves the fields untouched; since onDeviceDisconnected nulls them, a
        // missing service after a disconnect yields false below.
        if (service != null) {
            foodietBleManager.notifyCharacteristic = BleManager.getCharacteristic(bluetoothGatt, BleConst.FOODIET_SERVICE_UUID, BleConst.FOODIET_NOTIFY_UUID);
            foodietBleManager.writeCharacteristic = BleManager.getCharacteristic(bluetoothGatt, BleConst.FOODIET_SERVICE_UUID, BleConst.FOODIET_WRITE_UUID);
        }
        // Both characteristics are required; if either is absent the device is rejected.
        return (foodietBleManager.notifyCharacteristic == null || foodietBleManager.writeCharacteristic == null) ? false : true;
    }

    @Override // com.dravanex.qnble.blemanage.profile.BleManager.BleManagerGattCallback
    public final void onCharacteristicNotified(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.outer.callbacks.onDataReceived(bluetoothGattCharacteristic);
    }

    @Override // com.dravanex.qnble.blemanage.profile.BleManager.BleManagerGattCallback
    public final void onCharacteristicIndicated(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.outer.callbacks.onDataReceived(bluetoothGattCharacteristic);
    }

    @Override // com.dravanex.qnble.blemanage.profile.BleManager.BleManagerGattCallback
    public final void onCharacteristicRead(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.outer.callbacks.onDataReceived(bluetoothGattCharacteristic);
    }

    // A failed write is over too: with nothing queued, the next send goes out at once.
    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS && this.outer.cmdQueue.isEmpty()) {
            this.outer.writing = false;
        }
        super.onCharacteristicWrite(bluetoothGatt, bluetoothGattCharacteristic, status);
    }

    // Sends the next queued command, if any.
    @Override // com.dravanex.qnble.blemanage.profile.BleManager.BleManagerGattCallback
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        FoodietBleManager foodietBleManager = this.outer;
        if (!foodietBleManager.cmdQueue.isEmpty()) {
            // Each command carries its own characteristic and value, and the value is set just
            // before writing, so queued commands that share a characteristic each send their own
            // bytes.
            BleCmd poll = foodietBleManager.cmdQueue.poll();
            BluetoothGattCharacteristic bluetoothGattCharacteristic2 = poll.characteristic;
            bluetoothGattCharacteristic2.setValue(poll.value);
            foodietBleManager.writeGattCharacteristic(bluetoothGattCharacteristic2);
        } else {
            // An empty queue ends the chain, leaving the next send free to write directly.
            foodietBleManager.writing = false;
        }
    }

    @Override // com.dravanex.qnble.blemanage.profile.BleManager.BleManagerGattCallback
    public final void onDeviceDisconnected() {
        this.outer.notifyCharacteristic = null;
        this.outer.writeCharacteristic = null;
        this.outer.writing = false;
    }
}
