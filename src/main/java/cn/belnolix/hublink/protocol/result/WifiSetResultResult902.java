/*
 * Wraps a WifiSetResultMessage as a Result902 with data type 7 holding the numeric set result,
 * with no device id.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.WifiSetResultMessage;

public class WifiSetResultResult902 extends Result902 {

    public int wifiSetResult;
    public WifiSetResultResult902(WifiSetResultMessage message) {
        super(null, message.hubId, message.hubMac, message.version, message.magicData);
        this.wifiSetResult = message.wifiSetResult;
        this.dataType = 7;
    }
    public WifiSetResultResult902() {
    }

    @Override
    public final String toString() {
        // Prints only hubId and wifiSetResult, not the other base fields.
        return "WifiSetResultResult902 [" +
                "hubId =" + hubId +
                ", wifiSetResult =" + wifiSetResult +
                "]";
    }
}
