package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 单车速度踏频数据：设备id(4) 设备类型(1) 传输类型(1) rssi(1, 有符号)
 * 踏频事件时间(2) 踏频累计圈数(2) 车轮事件时间(2) 车轮累计圈数(2) 车轮周长(2, 毫米)；
 * 事件时间单位为 1/1024 秒，时间和圈数都是 16 位循环计数。
 */
public class BikeDataMessage extends SensorMessage {

    public int cadenceTime;
    public int cadenceCount;
    public int wheelTime;
    public int wheelCount;
    public int wheelCircumference;

    @Override
    protected void readBody(ByteBuffer body) {
        super.readBody(body);
        cadenceTime = u16(body);
        cadenceCount = u16(body);
        wheelTime = u16(body);
        wheelCount = u16(body);
        wheelCircumference = u16(body);
    }
}
