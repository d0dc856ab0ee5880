/*
 * Builds a Result902 with data type 1 from a BikeDataMessage, passing device id, hub data,
 * version, rssi and magic data to the superclass and copying the device type and transfer type.
 * The constructor does not set cadence, bikeCycleNum, speed or distance, so they keep their
 * initial zeros.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.BikeDataMessage;

/**
 * 单车数据业务对象
 */
public class BikeResult902 extends Result902 {
    public int deviceType;
    public int transType;
    public Integer cadence = 0;
    public Integer bikeCycleNum = 0;
    public Double speed = 0.0;
    public final Double distance = 0.0;
    /**
     * Answers with signalStrength, which the constructor also fills from message.rssi, so isValid
     * and copyFrom see the same value.
     */
    @Override
    public final int getRssi() {
        return signalStrength;
    }

    public int signalStrength;

    public BikeResult902(BikeDataMessage message) {
        super(message.deviceId, message.hubId, message.hubMac, message.version, message.rssi, message.magicData);
        this.deviceType = message.deviceType;
        this.transType = message.transType;
        this.dataType = 1;
        this.signalStrength = message.rssi;
    }

    public BikeResult902() {
    }

    @Override
    public final String toString() {
        return "BikeResult902{" +
                "deviceType=" + deviceType +
                ", transType=" + transType +
                ", cadence=" + cadence +
                ", bikeCicleNum=" + bikeCycleNum +
                ", speed=" + speed +
                ", distance=" + distance +
                ", rssi=" + signalStrength +
                ", markTime=" + 0 +
                "} " + super.toString();
    }
}
