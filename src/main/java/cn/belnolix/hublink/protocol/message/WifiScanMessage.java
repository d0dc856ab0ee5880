/*
 * Decodes one WiFi scan-list packet: total count and index, then every byte left in the body as
 * this packet's list data.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * WiFi 扫描列表的一包：总包数(1) 包序号(1) 其余为列表数据
 */
public class WifiScanMessage extends HubMessage {

    public int totalPktNum;
    public int pktIndex;
    public byte[] wifiListData;

    @Override
    protected void readBody(ByteBuffer body) {
        totalPktNum = u8(body);
        pktIndex = u8(body);
        wifiListData = readBytes(body, body.remaining());
    }
}
