/*
 * Unlike the sensor messages, this has no device or transport type between the id and rssi, so it
 * reads its fields directly.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 跳绳数据：设备id(4) rssi(1, 有符号) 事件时间(2, 1/1024 秒) 累计个数(2)
 */
public class SkipMessage extends HubMessage {

    public long deviceId;
    public int rssi;
    public int skipTime;
    public int skipCount;

    @Override
    protected void readBody(ByteBuffer body) {
        deviceId = u32(body);
        rssi = body.get();
        skipTime = u16(body);
        skipCount = u16(body);
    }
}
