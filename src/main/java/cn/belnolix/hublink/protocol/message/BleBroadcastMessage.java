/*
 * Parses a Bluetooth broadcast report field by field in wire order. rssi comes from a signed byte,
 * so 0xC4 reads as -60, and the name is a length-prefixed UTF-8 string.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 蓝牙广播：设备MAC(6) rssi(1, 有符号) 可选字段(1, 心率广播中为心率) 服务uuid(2)
 * 名称长度(1)+名称 广播长度(1)+原始广播数据
 */
public class BleBroadcastMessage extends HubMessage {

    public String bleMac;
    public int rssi;
    public int bleOptionalField;
    public String uuid;
    public String bleName;
    public int bleLength;
    public byte[] bleBroadcastOrgBytes;

    @Override
    protected void readBody(ByteBuffer body) {
        bleMac = readMac(body);
        rssi = body.get();
        bleOptionalField = u8(body);
        uuid = readUuid(body);
        bleName = readString(body);
        bleLength = u8(body);
        // The raw data length comes from its own prefix byte; a body shorter than that throws
        // underflow.
        bleBroadcastOrgBytes = readBytes(body, bleLength);
    }
}
