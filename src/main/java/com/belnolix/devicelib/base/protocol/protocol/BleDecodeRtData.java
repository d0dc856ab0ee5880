package com.belnolix.devicelib.base.protocol.protocol;

import com.belnolix.devicelib.base.protocol.entity.Array;
import com.belnolix.devicelib.base.protocol.entity.hubconfig.WifiListData;
import com.belnolix.devicelib.base.protocol.entity.hubconfig.WifiModel;
import com.belnolix.devicelib.base.protocol.interfaces.DataParsedCallback;
import com.belnolix.devicelib.utils.HexUtil;

import java.nio.charset.StandardCharsets;

/**
 * Real-time decoder state: shared result objects refilled on every frame.
 */
public class BleDecodeRtData {
    public final Array.RtData rtData = new Array.RtData();
    public final Array.RtStepFrequencyData stepFrequencyData = new Array.RtStepFrequencyData();
    public DataParsedCallback callback;

    /**
     * Hub block at start: key, reserved byte, length byte, then dataLen payload bytes. Key 9 is
     * one packet of the Wi-Fi list (packet count, packet index, list format, then ASCII text);
     * other keys pass their payload bytes on as they are.
     */
    public final void parseHubData(int type, int start, int dataLen, int[] originData) {
        int key = originData[start];
        int payload = start + 3;
        if (key == 9) {
            if (dataLen < 3) {
                return;
            }
            WifiListData data = new WifiListData();
            data.packetCount = originData[payload];
            data.packetIndex = originData[payload + 1];
            data.rollIndex = WifiModel.fromVal(originData[payload + 2]);
            data.frameString = new String(HexUtil.subBytes(payload + 3, dataLen - 3, originData), StandardCharsets.US_ASCII);
            callback.onDataParsed(type, key, data);
        } else {
            callback.onDataParsed(type, key, HexUtil.subBytes(payload, dataLen, originData));
        }
    }
}
