package com.dravanex.scale.utils;

import com.dravanex.qnble.scanner.ScanResult;

/**
 * Reads the scale fields of an advertisement. The first manufacturer-data entry holds: bytes 0-1
 * the internal model, byte 2 the broadcast type, byte 3 the screen state (1 = off) or the WSP
 * registered-user count, byte 4 the maximum number of users, byte 15 bit 0 the display module.
 */
public class ScaleBleUtils {
    private static final int[] BROADCAST_TYPES = {101, 120, 121, 123, 124, 125, 127, 128, 129, 130, 131, 132, 133, 134};

    private static byte[] data(ScanResult result) {
        if (result == null || result.scanRecord.manufacturerData.size() == 0) {
            return null;
        }
        return result.scanRecord.manufacturerData.valueAt(0);
    }

    /**
     * Broadcast type, or -1 when the advertisement carries none this SDK knows.
     */
    public static int getBroadcastType(ScanResult result) {
        byte[] data = data(result);
        if (data == null || data.length < 3) {
            return -1;
        }
        int type = data[2] & 0xFF;
        for (int known : BROADCAST_TYPES) {
            if (known == type) {
                return type;
            }
        }
        return -1;
    }

    /**
     * Internal model as four hex digits, "0000" when missing.
     */
    public static String getInternalModel(ScanResult result) {
        byte[] data = data(result);
        if (data == null || data.length < 2) {
            return "0000";
        }
        return String.format("%02X%02X", data[0], data[1]);
    }

    /**
     * Maximum number of users, 0 when not advertised.
     */
    public static int d(ScanResult result) {
        byte[] data = data(result);
        return data == null || data.length < 5 ? 0 : data[4] & 0xFF;
    }

    /**
     * Whether the scale has a display module.
     */
    public static boolean hasDisplayModule(ScanResult result) {
        byte[] data = data(result);
        return data != null && data.length > 15 && (data[15] & 1) == 1;
    }
}
