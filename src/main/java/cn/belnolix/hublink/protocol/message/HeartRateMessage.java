/*
 * Reads the shared sensor prefix through super first, then one unsigned heart-rate byte from 0 to
 * 255.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 心率数据：设备id(4) 设备类型(1) 传输类型(1) rssi(1, 有符号) 心率(1)
 */
public class HeartRateMessage extends SensorMessage {

    public int heartRate;

    @Override
    protected void readBody(ByteBuffer body) {
        super.readBody(body);
        heartRate = u8(body);
    }
}
