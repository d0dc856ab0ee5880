/*
 * Connects to one BLE device through Android's GATT callback: once connected it stores the
 * BluetoothGatt and starts service discovery, then checks for the required service and runs the
 * subclass's initial requests one at a time. A request that starts a descriptor write pauses the
 * queue until onDescriptorWrite resumes it. Changed values are routed as notified or indicated by
 * the characteristic's client configuration descriptor, and successful reads and writes go to
 * abstract handlers, while failed ones are dropped. The inner callback sets the outer gatt field
 * that writeGattCharacteristic uses.
 */
package com.dravanex.qnble.blemanage.profile;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.LinkedList;
import java.util.UUID;

/**
 * Connection to one BLE device: the GATT callback finds the device's characteristics, runs the
 * initial requests and routes reads, writes and notifications to the device-specific subclass.
 *
 * @param <E> callbacks of the device
 */
public class BleManager<E> {
    /**
     * Standard Client Characteristic Configuration descriptor (0x2902); writing it switches
     * notifications or indications on at the remote device.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public E callbacks;
    /**
     * Set in onConnectionStateChange once connected; while null, writeGattCharacteristic returns
     * false.
     */
    public BluetoothGatt gatt;

    /**
     * Returns null when either the service or the characteristic is missing, so callers need only
     * one null check.
     */
    public static BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    /**
     * False when not connected, when characteristic is null, or when Android refuses to start the
     * write; true only means the write was started.
     */
    public final boolean writeGattCharacteristic(BluetoothGattCharacteristic characteristic) {
        return gatt != null && characteristic != null && gatt.writeCharacteristic(characteristic);
    }

    /**
     * A request run after the services are discovered.
     */
    public static class Request {
        public final BluetoothGattCharacteristic characteristic;

        private Request(BluetoothGattCharacteristic characteristic) {
            this.characteristic = characteristic;
        }

        public static Request enableNotifications(BluetoothGattCharacteristic characteristic) {
            return new Request(characteristic);
        }

        /**
         * Enables notifications locally, then writes ENABLE_NOTIFICATION_VALUE to the
         * configuration descriptor; without that descriptor it still reports success, with no
         * write pending.
         */
        final boolean run(BluetoothGatt gatt) {
            if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) {
                return false;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                return true;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return gatt.writeDescriptor(descriptor);
        }
    }

    public abstract class BleManagerGattCallback extends BluetoothGattCallback {

        /**
         * Raw LinkedList of Request objects; nextRequest casts each element, so initGatt must
         * return only Requests.
         */
        private LinkedList requests;

        private void nextRequest(BluetoothGatt gatt) {
            while (requests != null && !requests.isEmpty()) {
                Request request = (Request) requests.poll();
                // Only a started descriptor write stops the loop; failed requests and requests
                // without a descriptor are passed over at once so the queue keeps moving.
                if (request.run(gatt) && request.characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG) != null) {
                    return; // the next request runs from onDescriptorWrite
                }
            }
        }

        /**
         * Builds the requests to run after discovery; onServicesDiscovered copies the result, so
         * later changes to the returned list are not seen.
         */
        public abstract LinkedList initGatt();

        /**
         * Returning false makes onServicesDiscovered disconnect.
         */
        public abstract boolean isRequiredServiceSupported(BluetoothGatt gatt);

        public abstract void onCharacteristicNotified(BluetoothGattCharacteristic characteristic);

        public abstract void onCharacteristicIndicated(BluetoothGattCharacteristic characteristic);

        public abstract void onCharacteristicRead(BluetoothGattCharacteristic characteristic);

        public abstract void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

        public abstract void onDeviceDisconnected();

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Stored before discovery so writes can use this connection.
                BleManager.this.gatt = gatt;
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                onDeviceDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Failed discovery, or a device lacking the required service, ends the connection
            // instead of running requests.
            if (status != BluetoothGatt.GATT_SUCCESS || !isRequiredServiceSupported(gatt)) {
                gatt.disconnect();
                return;
            }
            // Replaces any queue left over from an earlier discovery.
            requests = new LinkedList(initGatt());
            nextRequest(gatt);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Runs after every descriptor write whatever its status, so a failed write does not
            // stall the remaining requests.
            nextRequest(gatt);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // The client configuration descriptor tells notifications from indications.
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            byte[] value = descriptor == null ? null : descriptor.getValue();
            // Compares only the first byte: ENABLE_INDICATION_VALUE starts with 0x02, while the
            // notification value and missing or empty values go to the notified branch.
            if (value != null && value.length > 0 && value[0] == BluetoothGattDescriptor.ENABLE_INDICATION_VALUE[0]) {
                onCharacteristicIndicated(characteristic);
            } else {
                onCharacteristicNotified(characteristic);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A failed read reaches no handler; writes below follow the same rule.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicRead(characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onCharacteristicWrite(gatt, characteristic);
            }
        }
    }
}
