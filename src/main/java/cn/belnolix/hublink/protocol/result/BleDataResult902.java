/*
 * Wraps a BleDataMessage as a Result902 with data type 14, carrying a uuid and the raw BLE payload
 * bytes along with device and hub identity.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.BleDataMessage;
import cn.belnolix.hublink.utils.HexUtil;

public class BleDataResult902 extends Result902 {

    public String uuid;
    public byte[] bleMessage;
    public BleDataResult902(BleDataMessage bleDataMessage) {
        super(bleDataMessage.deviceId, bleDataMessage.hubId, bleDataMessage.hubMac, bleDataMessage.version, bleDataMessage.magicData);
        this.uuid = bleDataMessage.uuid;
        // The payload array is shared with the message, not copied, so later changes through
        // either reference show in both.
        this.bleMessage = bleDataMessage.bleMessage;
        this.dataType = 14;
    }

    public BleDataResult902() {
    }

    @Override
    public final String toString() {
        return "BleDataResult902{" +
                "uuid='" + uuid + '\'' +
                ", bleMessage=" + HexUtil.bytesToHex(bleMessage) +
                "} " + super.toString();
    }
}
