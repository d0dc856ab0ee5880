package com.dravanex.qnble.scanner;

import android.util.SparseArray;

import java.nio.charset.StandardCharsets;

/**
 * A parsed advertisement: the raw bytes, the local name and the manufacturer data by company id.
 */
public class ScanRecord {
    /** Raw advertisement bytes. */
    public final byte[] bytes;
    /** Local name (AD types 0x08 and 0x09). */
    public String deviceName;
    /** Manufacturer-specific data (AD type 0xFF) by company id, without the id bytes. */
    public final SparseArray<byte[]> manufacturerData = new SparseArray<>();

    public ScanRecord(byte[] bytes) {
        this.bytes = bytes;
        int i = 0;
        while (i < bytes.length) {
            int length = bytes[i] & 0xFF;
            if (length == 0 || i + length >= bytes.length) {
                break;
            }
            int type = bytes[i + 1] & 0xFF;
            int start = i + 2;
            int dataLength = length - 1;
            if (type == 0x08 || type == 0x09) {
                deviceName = new String(bytes, start, dataLength, StandardCharsets.UTF_8);
            } else if (type == 0xFF && dataLength >= 2) {
                int companyId = (bytes[start] & 0xFF) | ((bytes[start + 1] & 0xFF) << 8);
                byte[] data = new byte[dataLength - 2];
                System.arraycopy(bytes, start + 2, data, 0, data.length);
                manufacturerData.put(companyId, data);
            }
            i += length + 1;
        }
    }
}
