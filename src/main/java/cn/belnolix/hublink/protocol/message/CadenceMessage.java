package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 踏频数据：设备id(4) 设备类型(1) 传输类型(1) rssi(1, 有符号)
 * 踏频事件时间(2, 1/1024 秒) 踏频累计圈数(2) 车轮周长(2, 毫米)
 */
public class CadenceMessage extends SensorMessage {

    public int cadenceTime;
    public int cadenceCount;
    public int wheelCircumference;

    @Override
    protected void readBody(ByteBuffer body) {
        super.readBody(body);
        cadenceTime = u16(body);
        cadenceCount = u16(body);
        wheelCircumference = u16(body);
    }
}
