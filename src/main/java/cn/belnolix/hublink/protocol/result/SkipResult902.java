/*
 * Builds a Result902 with data type 2 from a SkipMessage, taking only identity, version, rssi and
 * magic data; speed and skipCircleNum are not filled by the constructor and start at zero.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.SkipMessage;

/**
 * 跳绳数据业务对象
 */
public class SkipResult902 extends Result902 {
    public Double speed = 0.0;
    public Integer skipCircleNum = 0;

    public SkipResult902(SkipMessage message) {
        super(message.deviceId, message.hubId, message.hubMac, message.version,message.rssi,  message.magicData);
        this.dataType = 2;
    }

    public SkipResult902() {
    }

    @Override
    public final String toString() {
        return "SkipResult902 [" +
                "speed=" + speed +
                ", skipCircleNum=" + skipCircleNum +
                ", dataType=" + dataType +
                ", deviceId=" + deviceId +
                ", hubId=" + hubId +
                "]";
    }
}
