/*
 * Pairs a Bluetooth device with its parsed advertisement and signal strength, and can be carried
 * as a Parcelable. Only the raw advertisement bytes go into the parcel; reading them back rebuilds
 * the ScanRecord, so the name and manufacturer data are parsed again.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scan result as the scan service broadcasts it ("extra_device_appear").
 */
public class ScanResult implements Parcelable {
    public final BluetoothDevice device;
    public final ScanRecord scanRecord;
    public final int rssi;

    public ScanResult(BluetoothDevice device, byte[] scanRecord, int rssi) {
        this.device = device;
        // Parses at once; a null scanRecord throws NullPointerException inside ScanRecord.
        this.scanRecord = new ScanRecord(scanRecord);
        this.rssi = rssi;
    }

    /**
     * Advertised name, or the device's name when the advertisement has none.
     */
    public String getDeviceName() {
        return scanRecord.deviceName != null ? scanRecord.deviceName : device.getName();
    }

    /**
     * MAC address.
     */
    public String getMac() {
        return device.getAddress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        // The order here must match createFromParcel: device, bytes, then rssi.
        dest.writeByteArray(scanRecord.bytes);
        dest.writeInt(rssi);
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            BluetoothDevice device = in.readParcelable(BluetoothDevice.class.getClassLoader());
            // Java evaluates arguments left to right, so the bytes are read before rssi, as
            // writeToParcel wrote them.
            return new ScanResult(device, in.createByteArray(), in.readInt());
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
