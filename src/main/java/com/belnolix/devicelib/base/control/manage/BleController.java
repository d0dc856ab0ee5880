/*
 * Routes Android GATT callbacks and the ControllerOperation connect and disconnect calls into
 * logging: connection-state changes, discovered services, characteristic changes, successful
 * reads, disconnect, and connect while Bluetooth is on all end in reportDeviceUnavailable, which
 * only logs a warning. A successful read goes through onCharacteristicChanged, so both paths share
 * one handler. checkBluetoothEnabled reads the default adapter and calls clearTimerTask only when
 * the caller asks for it and the radio is off.
 */
package com.belnolix.devicelib.base.control.manage;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

import com.belnolix.devicelib.base.control.entity.DeviceUUID;
import com.belnolix.devicelib.base.control.interfaces.ControllerOperation;
import com.belnolix.devicelib.utils.LogUtils;

public abstract class BleController extends BluetoothGattCallback implements ControllerOperation {
    /**
     * Read by the two timer callbacks in this package as their starting state value.
     */
    public static final int DEFAULT_STATE = 0;

    public BleController() {
        throw new NullPointerException();
    }

    @Override // com.belnolix.devicelib.base.control.interfaces.ControllerOperation
    public final void release() {
        clearTimerTask();
        throw new NullPointerException();
    }

    @Override // com.belnolix.devicelib.base.control.interfaces.ControllerOperation
    public final void disconnect() {
        reportDeviceUnavailable();
    }

    /**
     * Gets its result from the process-wide default adapter; the second flag plays no part in the
     * result.
     */
    public final boolean checkBluetoothEnabled(boolean clearOnDisabled, boolean unusedFlag) {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth hardware has a null default adapter, so it counts as disabled
        // instead of failing on isEnabled.
        boolean enabled = defaultAdapter != null && defaultAdapter.isEnabled();
        // With clearOnDisabled false, as connect passes it, the answer comes back with no side
        // effect.
        if (!clearOnDisabled) {
            return enabled;
        }
        // Only the disabled case reaches clearTimerTask; an enabled adapter falls through and
        // returns true.
        if (!enabled) {
            clearTimerTask();
            throw new NullPointerException();
        }
        return enabled;
    }

    public final void clearTimerTask() {
        LogUtils.info("BleController", "连接", "clearTimerTask macAddress:null");
        throw new NullPointerException();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        bluetoothGatt.getDevice().getAddress();
        reportDeviceUnavailable();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        // Status 0 is BluetoothGatt.GATT_SUCCESS, so failed reads are dropped without a report.
        if (status == 0) {
            onCharacteristicChanged(bluetoothGatt, bluetoothGattCharacteristic);
        }
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        bluetoothGatt.getDevice().getAddress();
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        LogUtils.info("BleController", "连接", " onConnectionStateChange   Thread==" + Thread.currentThread().getName() + " newState:" + newState);
        // The address is kept only for the warning below; the new state is logged but not acted
        // on.
        String address = bluetoothGatt.getDevice().getAddress();
        reportDeviceUnavailable();
        LogUtils.warn("BleController", "连接", address + " 当前设备不可操作，不响应状态变化");
    }

    @Override // android.bluetooth.BluetoothGattCallback
    public final void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        LogUtils.info("BleController", "连接", bluetoothGatt.getDevice().getAddress() + "   发现服务回调");
        reportDeviceUnavailable();
    }

    /**
     * Static and free of state, so any callback or caller can use it without an instance.
     */
    public static void reportDeviceUnavailable() {
        LogUtils.warn("BleController", "连接", "  设备不存在");
    }

    @Override // com.belnolix.devicelib.base.control.interfaces.ControllerOperation
    public final void connect(DeviceUUID deviceUUID, boolean flag) {
        // Passing false keeps the check free of timer clearing; with Bluetooth off the request
        // returns silently.
        if (checkBluetoothEnabled(false, false)) {
            reportDeviceUnavailable();
        }
    }
}
