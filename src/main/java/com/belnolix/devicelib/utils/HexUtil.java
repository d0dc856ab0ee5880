/*
 * Static helpers that read single bits, join big-endian bytes into numbers, copy int-held bytes
 * into a byte array and print bytes as hex.
 */
package com.belnolix.devicelib.utils;

/**
 * Byte helpers for frames held as unsigned ints (0..255), big-endian.
 */
public class HexUtil {

    public static int getBit(int value, int bit) {
        return (value >> bit) & 1;
    }

    /**
     * Each step shifts the result left eight bits and adds the low byte, e.g. (0x01, 0x2C) gives
     * 300; past four bytes the oldest ones shift out.
     */
    public static int bytesToInt(int... bytes) {
        int result = 0;
        for (int b : bytes) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }

    public static long bytesToLong(int[] bytes) {
        long result = 0;
        for (int b : bytes) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }

    /**
     * Casts each int to byte, keeping its low eight bits; start and length must lie inside data or
     * an ArrayIndexOutOfBoundsException is thrown.
     */
    public static byte[] subBytes(int start, int length, int[] data) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) data[start + i];
        }
        return out;
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
