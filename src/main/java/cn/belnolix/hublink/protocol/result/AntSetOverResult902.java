/*
 * Turns an AntSetOverMessage into a Result902 with data type 3, keeping the hub identity, version,
 * magic data and the upload status.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.AntSetOverMessage;

public class AntSetOverResult902 extends Result902 {

    public int uploadStatus;

    public AntSetOverResult902(AntSetOverMessage message) {
        // No device id is taken from this message, so deviceHexId stays null.
        super(null, message.hubId, message.hubMac, message.version, message.magicData);
        this.dataType = 3;
        this.uploadStatus = message.uploadStatus;
    }
    public AntSetOverResult902(){

    }

    @Override
    public final String toString() {
        return "AntSetOverResult902{" +
                "uploadStatus=" + uploadStatus +
                "} " + super.toString();
    }
}
