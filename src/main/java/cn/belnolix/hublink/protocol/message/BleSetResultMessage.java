/*
 * Reads the device id, a four-digit hex uuid string such as "180D", then one unsigned result byte.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 蓝牙设置结果：设备id(4) 服务uuid(2) 设置结果(1)
 */
public class BleSetResultMessage extends HubMessage {

    public long deviceId;
    public String uuid;
    public int bleSetResult;

    @Override
    protected void readBody(ByteBuffer body) {
        deviceId = u32(body);
        uuid = readUuid(body);
        bleSetResult = u8(body);
    }
}
