package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One scan result as the scan service broadcasts it ("extra_device_appear").
 */
public class ScanResult implements Parcelable {
    public final BluetoothDevice a;
    public final ScanRecord b;
    /** RSSI. */
    public final int s;

    public ScanResult(BluetoothDevice device, byte[] scanRecord, int rssi) {
        this.a = device;
        this.b = new ScanRecord(scanRecord);
        this.s = rssi;
    }

    /**
     * Advertised name, or the device's name when the advertisement has none.
     */
    public String a() {
        return b.H != null ? b.H : a.getName();
    }

    /**
     * MAC address.
     */
    public String b() {
        return a.getAddress();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(a, flags);
        dest.writeByteArray(b.L);
        dest.writeInt(s);
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            BluetoothDevice device = in.readParcelable(BluetoothDevice.class.getClassLoader());
            return new ScanResult(device, in.createByteArray(), in.readInt());
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };
}
