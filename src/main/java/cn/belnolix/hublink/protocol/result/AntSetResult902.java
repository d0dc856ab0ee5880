/*
 * Turns an AntSetMessage into a Result902 with data type 3, the same tag AntSetOverResult902 uses,
 * so the tag alone does not identify the class.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.AntSetMessage;

public class AntSetResult902 extends Result902 {

    public int errCode = 0;
    public int deviceType = 0;
    public int transType ;

    public AntSetResult902(AntSetMessage message) {
        // Unlike the set-over result, this passes the message's device id, so setDeviceId also
        // fills deviceHexId.
        super(message.deviceId, message.hubId, message.hubMac, message.version, message.magicData);
        this.dataType = 3;
        this.errCode = message.errCode;
        this.deviceType = message.deviceType;
        this.transType=message.transType;
    }

    public AntSetResult902() {

    }


    @Override
    public final String toString() {
        return "AntSetResult902{" +
                "errCode=" + errCode +
                ", deviceType=" + deviceType +
                ", transType=" + transType +
                "} " + super.toString();
    }
}
