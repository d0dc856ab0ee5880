/*
 * Builds a Result902 with data type 0 from a HeartRateMessage, copying the heart rate, device type
 * and transfer type; markTime is not set by the constructor and stays 0.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.HeartRateMessage;

/**
 * 心率数据类
 */
public class HeartRateResult902 extends Result902 {

    public int deviceType;
    public int transType;

    public HeartRateResult902() {
    }

    public Integer heartRate = 0;
    public long markTime;

    public HeartRateResult902(HeartRateMessage message) {
        // The 6-argument super call stores message.rssi in the inherited rssi, which getRssi
        // returns unchanged here.
        super(message.deviceId, message.hubId, message.hubMac, message.version, message.rssi, message.magicData);
        this.heartRate = message.heartRate;
        this.deviceType = message.deviceType;
        this.transType = message.transType;
        this.dataType = 0;
    }


    @Override
    public final String toString() {
        return "HeartRateResult902{" +
                "deviceType=" + deviceType +
                ", transType=" + transType +
                ", heartRate=" + heartRate +
                ", markTime=" + markTime +
                "} " + super.toString();
    }
}
