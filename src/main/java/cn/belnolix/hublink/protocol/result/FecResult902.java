/*
 * Maps an FecMessage into a Result902 with data type 10, the same tag ThirdAntResult902 uses, so
 * the class rather than the tag tells them apart. The constructor copies the device and transfer
 * types and the message's power, cadence, energy, speed and heart-rate readings; the three check
 * fields are not filled from the message and stay 0.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.FecMessage;

public class FecResult902 extends Result902 {
    public int deviceType;
    public int transType;
    public int fecSumPower = 0;
    public int fecInstantPower = 0;
    public int fecCadence = 0;
    public double fecMetabolism = 0.0;
    public Double calorieBurn = 0.0;
    public Double fecEnergy = 0.0;
    public Double fecSpeed = 0.0;
    public int heartRate = 0;
    public int bikePowerCheck=0;
    public int resistanceCheck=0;
    public int userSetCheck=0;

    public FecResult902(FecMessage message) {
        // The 6-argument super call sets the inherited rssi, and getRssi is not overridden here,
        // so isValid checks message.rssi directly.
        super(message.deviceId, message.hubId, message.hubMac, message.version, message.rssi, message.magicData);
        this.deviceType = message.deviceType;
        this.transType = message.transType;
        this.fecSumPower = message.fecSumPower;
        this.fecInstantPower = message.fecInstantPower;
        this.fecCadence = message.fecCadence;
        this.fecMetabolism = message.fecMetabolism;
        this.calorieBurn = message.calorieBurn;
        this.fecEnergy = message.fecEnergy;
        this.fecSpeed = message.fecSpeed;
        this.heartRate = message.heartRate;
        this.dataType = 10;
    }

    public FecResult902() {
    }

    @Override
    public final String toString() {
        // Prints its own field list rather than calling super.toString, and calls
        // calorieBurn.doubleValue(), which needs a non-null calorieBurn.
        return "FecResult902 [" +
                "hubId=" + hubId +
                ", hubMac =" + hubMac +
                ", deviceId  =" + deviceId +
                ", deviceType  =" + deviceType +
                ", fecSpeed =" + fecSpeed +
                ", heartRate =" + heartRate +
                ", fecMetabolism =" + fecMetabolism +
                ", calorieBurn =" + calorieBurn.doubleValue() +
                ", bikePowerCheck=" + bikePowerCheck +
                ", resistanceCheck=" + resistanceCheck +
                ", userSetCheck=" + userSetCheck +
                ", fecSumPower =" + fecSumPower +
                ", fecInstantPower =" + fecInstantPower +
                ", fecCadence =" + fecCadence +
                "]";
    }
}
