/*
 * Wraps a ThirdAntMessage as a Result902 with data type 10, keeping device and transfer types and
 * the raw payload bytes; FecResult902 uses the same tag.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.ThirdAntMessage;

public class ThirdAntResult902 extends Result902 {
    public int deviceType;
    public int transType;
    public byte[] thirdAntData;

    public ThirdAntResult902(ThirdAntMessage message) {
        super(message.deviceId, message.hubId, message.hubMac, message.version,message.rssi,  message.magicData);
        this.deviceType = message.deviceType;
        this.transType=message.transType;
        this.dataType = 10;
        this.thirdAntData = message.thirdAntData;
    }
    public ThirdAntResult902() {
    }

    @Override
    public final String toString() {
        // The printed form leaves out thirdAntData, transType and the base rssi, version and magic
        // data.
        return "ThirdAntResult902 [" +
                "hubId=" + hubId +
                ", hubMac =" + hubMac +
                ", deviceId  =" + deviceId +
                ", deviceType  =" + deviceType +
                "]";
    }
}
