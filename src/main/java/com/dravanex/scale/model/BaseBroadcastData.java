package com.dravanex.scale.model;

import com.dravanex.qnble.scanner.ScanRecord;

/**
 * Reading carried by a broadcast or kitchen scale advertisement. In the first manufacturer-data
 * entry after the 3 header bytes: byte 3 flags (bit 0 offline store full, bit 1 stable, bit 2
 * negative), byte 4 the offline contain type, byte 5 the unit, bytes 6-7 the weight, bytes 8-9
 * and 10-11 the two offline values, all big-endian in hundredths.
 */
public class BaseBroadcastData {
    /** Weight. */
    public double a;
    /** First offline value. */
    public double b;
    /** Second offline value. */
    public double s;
    /** Offline data store is full. */
    public boolean offlineDataFull;
    /** Offline data contain type. */
    public int offlineDataContainType;
    /** Stable reading. */
    public boolean Q;
    /** Unit code. */
    public int S;
    /** Negative reading. */
    public boolean T;

    /**
     * Decodes the advertisement for the given broadcast type; null when it is too short or the
     * type does not match.
     */
    public static BaseBroadcastData decode(int type, byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        ScanRecord record = new ScanRecord(scanRecord);
        if (record.manufacturerData.size() == 0) {
            return null;
        }
        byte[] d = record.manufacturerData.valueAt(0);
        if (d.length < 12 || (d[2] & 0xFF) != type) {
            return null;
        }
        BaseBroadcastData data = new BaseBroadcastData();
        int flags = d[3] & 0xFF;
        data.offlineDataFull = (flags & 1) != 0;
        data.Q = (flags & 2) != 0;
        data.T = (flags & 4) != 0;
        data.offlineDataContainType = d[4] & 0xFF;
        data.S = d[5] & 0xFF;
        data.a = (((d[6] & 0xFF) << 8) | (d[7] & 0xFF)) / 100.0;
        data.b = (((d[8] & 0xFF) << 8) | (d[9] & 0xFF)) / 100.0;
        data.s = (((d[10] & 0xFF) << 8) | (d[11] & 0xFF)) / 100.0;
        return data;
    }
}
