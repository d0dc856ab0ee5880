/*
 * Reads an unsigned 32-bit device id into a long, then one unsigned result byte.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 蓝牙连接结果：设备id(4) 连接结果(1)
 */
public class BleConnectedMessage extends HubMessage {

    public long deviceId;
    public int connectResult;

    @Override
    protected void readBody(ByteBuffer body) {
        deviceId = u32(body);
        connectResult = u8(body);
    }
}
