/*
 * Wraps a BleConnectedMessage as a Result902 with data type 12, keeping the device id, hub
 * identity, version, magic data and the connection result code.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.BleConnectedMessage;

public class BleConnectedResult902 extends Result902 {

    public int connectResult;
    public BleConnectedResult902(BleConnectedMessage message) {
        // setDeviceId also derives deviceHexId from the low four bytes of this id.
        super(message.deviceId, message.hubId, message.hubMac, message.version, message.magicData);
        this.connectResult = message.connectResult;
        this.dataType = 12;
    }
    public BleConnectedResult902() {
    }

    @Override
    public final String toString() {
        return "BleConnectedResult902{" +
                "connectResult=" + connectResult +
                "} " + super.toString();
    }
}
