/*
 * Holds a BLE broadcast reported through a hub as a Result902 with data type 4, keeping the parsed
 * broadcast fields next to the raw bytes and no device id.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.BleBroadcastMessage;
import cn.belnolix.hublink.utils.HexUtil;

public class BleBroadcastResult902 extends Result902 {
    public int bleLength;
    public String bleMac;
    public String bleName;
    public String uuid;
    public int signalStrength;
    public int bleOptionalField;
    public byte[] bleBroadcastOrgBytes;

    /**
     * Overrides the base getter because the 5-argument super call leaves the inherited rssi at 0,
     * while signalStrength holds message.rssi; isValid and copyFrom read this value.
     */
    @Override
    public final int getRssi() {
        return signalStrength;
    }

    public BleBroadcastResult902(BleBroadcastMessage message) {
        super(null, message.hubId, message.hubMac, message.version, message.magicData);
        this.dataType = 4;
        this.bleLength = message.bleLength;
        this.bleMac = message.bleMac;
        this.bleName = message.bleName;
        this.uuid = message.uuid;
        this.signalStrength = message.rssi;
        this.bleOptionalField = message.bleOptionalField;
        // Assigning the array shares it with the message, so changes through either reference are
        // visible in both.
        this.bleBroadcastOrgBytes = message.bleBroadcastOrgBytes;
    }

    public BleBroadcastResult902() {
    }

    @Override
    public final String toString() {
        // Prints one field per line and writes "null" itself when no raw bytes are present instead
        // of passing null to HexUtil.
        return "BleBroadcastResult902 [\n" +
                "hubId=" + this.hubId + "\n" +
                "deviceId=" + this.deviceId + "\n" +
                "deviceHexId=" + this.deviceHexId + "\n" +
                "dataType=" + this.dataType + "\n" +
                "bleLen =" + bleLength + "\n" +
                "bleName =" + bleName + "\n" +
                "uuid =" + uuid + "\n" +
                "bleMac=" + bleMac + "\n" +
                "rssi=" + signalStrength + "\n" +
                "bleBroadcastOrgBytes=" +(bleBroadcastOrgBytes!=null ? HexUtil.bytesToHex(bleBroadcastOrgBytes) : "null") + "\n" +
                "]";
    }
}
