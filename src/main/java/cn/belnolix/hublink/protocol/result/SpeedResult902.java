/*
 * Builds a Result902 with data type 9 from a SpeedMessage; speed is not set by the constructor and
 * starts at 0.0.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.SpeedMessage;

/**
 * 速度数据业务对象
 */
public class SpeedResult902 extends Result902 {
    public Double speed = 0.0;
    public int signalStrength;


    /**
     * Returns signalStrength, which the constructor fills from message.rssi just as the super call
     * fills the inherited rssi.
     */
    @Override
    public final int getRssi() {
        return signalStrength;
    }

    public SpeedResult902(SpeedMessage message) {
        super(message.deviceId, message.hubId, message.hubMac, message.version, message.rssi,message.magicData);
        this.dataType = 9;
        this.signalStrength = message.rssi;
    }

    public SpeedResult902() {
    }

    @Override
    public final String toString() {
        return "SpeedResult902 [" +
                "speed=" + speed +
                ", dataType=" + dataType +
                ", hubId=" + hubId +
                ", deviceId=" + deviceId +
                "]";
    }
}
