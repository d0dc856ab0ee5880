/*
 * Wraps a BleSetResultMessage as a Result902 with data type 13, holding a uuid and the numeric set
 * result plus device and hub identity.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.BleSetResultMessage;

public class BleSetResultResult902 extends Result902 {

    public String uuid;
    public int bleSetResult;
    public BleSetResultResult902(BleSetResultMessage bleSetResultMessage) {
        // Uses the 5-argument super constructor, so the inherited rssi stays 0 and getRssi reports
        // 0 for this class.
        super(bleSetResultMessage.deviceId, bleSetResultMessage.hubId, bleSetResultMessage.hubMac, bleSetResultMessage.version, bleSetResultMessage.magicData);
        this.uuid = bleSetResultMessage.uuid;
        this.bleSetResult = bleSetResultMessage.bleSetResult;
        this.dataType = 13;
    }

    public BleSetResultResult902() {
    }

    @Override
    public final String toString() {
        return "BleSetResultResult902{" +
                "uuid='" + uuid + '\'' +
                ", bleSetResult=" + bleSetResult +
                "} " + super.toString();
    }
}
