/*
 * Drives the manager's GATT callback by hand and checks three things: queued writes leave one per
 * write confirmation, notifications reach the callback given to the constructor, and a disconnect
 * clears both characteristics. The characteristics are built locally and injected rather than
 * discovered, and the gatt comes from a Robolectric remote device.
 */
package com.dravanex.scale.measure.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import androidx.test.core.app.ApplicationProvider;

import com.dravanex.scale.constant.BleConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoodietBleManagerTest {

    @Test
    public void queuedWritesGoOutOneByOneAndDataReachesTheCallback() {
        List<BluetoothGattCharacteristic> received = new ArrayList<>();
        FoodietBleManager manager = new FoodietBleManager(received::add);
        // connectGatt registers the manager's callback, and the test then calls that callback's
        // methods directly.
        BluetoothGatt gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:11:22:33:44:55")
                .connectGatt(ApplicationProvider.getApplicationContext(), false, manager.gattCallback);
        manager.gatt = gatt;
        manager.writeCharacteristic = new BluetoothGattCharacteristic(BleConst.FOODIET_WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        manager.notifyCharacteristic = new BluetoothGattCharacteristic(BleConst.FOODIET_NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        manager.cmdQueue.add(new com.dravanex.scale.model.BleCmd(manager.writeCharacteristic, new byte[]{1}));

        // With a write pending, a new command waits in the queue behind it.
        manager.send(new byte[]{2});
        // The queue holds the seeded command plus the one added by send.
        assertEquals(2, manager.cmdQueue.size());
        // Each write confirmation takes the next command off the queue and writes it. The first
        // puts {1} on the characteristic and the second puts {2}, leaving the queue empty.
        manager.gattCallback.onCharacteristicWrite(gatt, manager.writeCharacteristic, BluetoothGatt.GATT_SUCCESS);
        assertArrayEquals(new byte[]{1}, manager.writeCharacteristic.getValue());
        manager.gattCallback.onCharacteristicWrite(gatt, manager.writeCharacteristic, BluetoothGatt.GATT_SUCCESS);
        assertArrayEquals(new byte[]{2}, manager.writeCharacteristic.getValue());
        assertEquals(0, manager.cmdQueue.size());

        // The changed characteristic object itself is handed to the callback.
        manager.gattCallback.onCharacteristicChanged(gatt, manager.notifyCharacteristic);
        assertEquals(List.of(manager.notifyCharacteristic), received);

        // A status of 0 equals GATT_SUCCESS. On STATE_DISCONNECTED both characteristic references
        // are dropped.
        manager.gattCallback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        assertNull(manager.notifyCharacteristic);
        assertNull(manager.writeCharacteristic);
    }
}
