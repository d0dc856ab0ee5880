/*
 * Builds a Result902 with data type 8 from a CadenceMessage, keeping device type, transfer type
 * and signal strength; cadence and bikeCycleNum are not taken from the message and start at 0.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.CadenceMessage;

/**
 * 踏频数据类
 */

public class CadenceResult902 extends Result902 {
    public int deviceType;
    public int transType;

    /**
     * Returns signalStrength; the 6-argument super call also stores message.rssi in the inherited
     * rssi, so both hold the same value after construction.
     */
    @Override
    public final int getRssi() {
        return signalStrength;
    }

    public Integer cadence = 0;
    public Integer bikeCycleNum = 0;
    public int signalStrength;


    public CadenceResult902(CadenceMessage message) {
        super(message.deviceId, message.hubId, message.hubMac, message.version, message.rssi, message.magicData);
        this.deviceType = message.deviceType;
        this.transType = message.transType;
        this.dataType = 8;
        this.signalStrength = message.rssi;
    }


    public CadenceResult902() {
    }

    @Override
    public final String toString() {
        return "CadenceResult902{" +
                "deviceType=" + deviceType +
                ", transType=" + transType +
                ", cadence=" + cadence +
                ", bikeCicleNum=" + bikeCycleNum +
                ", markTime=" + 0 +
                "} " + super.toString();
    }

}
