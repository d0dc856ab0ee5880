/*
 * Reads the shared sensor prefix; subclasses call super.readBody first, so their own fields start
 * after these seven bytes. rssi is signed.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 传感器数据的公共开头：设备id(4) 设备类型(1) 传输类型(1) rssi(1, 有符号)，其后是各类型自己的数据
 */
public abstract class SensorMessage extends HubMessage {

    public long deviceId;
    public int deviceType;
    public int transType;
    public int rssi;

    @Override
    protected void readBody(ByteBuffer body) {
        deviceId = u32(body);
        deviceType = u8(body);
        transType = u8(body);
        rssi = body.get();
    }
}
