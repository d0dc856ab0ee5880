package com.belnolix.devicelib.base.protocol.entity.hubconfig;

/**
 * One packet of the hub's scanned Wi-Fi list; packetIndex runs from 0 to packetCount.
 */
public class WifiListData {
    public int packetIndex;
    public int packetCount;
    public WifiModel rollIndex;
    public String frameString;
}
