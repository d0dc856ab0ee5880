package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 速度数据：设备id(4) 设备类型(1) 传输类型(1) rssi(1, 有符号)
 * 车轮事件时间(2, 1/1024 秒) 车轮累计圈数(2) 车轮周长(2, 毫米)
 */
public class SpeedMessage extends SensorMessage {

    public int wheelTime;
    public int wheelCount;
    public int wheelCircumference;

    @Override
    protected void readBody(ByteBuffer body) {
        super.readBody(body);
        wheelTime = u16(body);
        wheelCount = u16(body);
        wheelCircumference = u16(body);
    }
}
