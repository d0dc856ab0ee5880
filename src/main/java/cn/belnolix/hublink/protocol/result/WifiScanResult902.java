/*
 * Copies a WifiScanMessage into a Result902: the packet index, the total packet count and the raw
 * wifiListData bytes, next to hub identity, version and magic data; no device id is set.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.WifiScanMessage;
import cn.belnolix.hublink.utils.HexUtil;

public class WifiScanResult902 extends Result902 {

    public int totalPktNum;

    public int pktIndex;

    public byte[] wifiListData;

    public WifiScanResult902(WifiScanMessage message) {
        super(null, message.hubId, message.hubMac, message.version, message.magicData);
        this.totalPktNum = message.totalPktNum;
        this.pktIndex = message.pktIndex;
        // The array is shared with the message, not copied, so changes through either reference
        // show in both.
        this.wifiListData = message.wifiListData;
    }
    public WifiScanResult902() {
    }

    @Override
    public final String toString() {
        return "WifiScanResult902{" +
                "totalPktNum=" + totalPktNum +
                ", pktIndex=" + pktIndex +
                ", wifiListData=" + HexUtil.bytesToHex(wifiListData) +
                "} " + super.toString();
    }
}
