/*
 * Pairs a byte payload with an integer type; toString prints the bytes as signed decimals, for
 * example -1 for 0xFF.
 */
package com.belnolix.devicelib.base.protocol.entity;

import java.util.Arrays;

public class EncodeDataType {
    public byte[] data;
    public int dataType;

    public EncodeDataType(byte[] data, int dataType) {
        this.data = data;
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        return "EncodeDataType{data=" + Arrays.toString(data) + ", dataType=" + dataType + '}';
    }
}
