/*
 * Decodes the hub's WiFi settings: power and extra values, the hub IP, then three length-prefixed
 * strings for remarks, software and hardware info.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * WiFi 设置信息：电量(1) 扩展(1) 集线器IP(4) 备注长度(1)+备注 软件长度(1)+软件信息 硬件长度(1)+硬件信息
 */
public class WifiSetMessage extends HubMessage {

    public int hubPower;
    public int extra;
    public String hubIp;
    public int wifiRemarksLen;
    public String wifiRemarks;
    public int softwareLen;
    public String softwareInfo;
    public int hardwareLen;
    public String hardwareInfo;

    @Override
    protected void readBody(ByteBuffer body) {
        hubPower = u8(body);
        extra = u8(body);
        hubIp = readIp(body);
        wifiRemarksLen = u8(body);
        // Each length is read just before its string, so these reads must keep this order or every
        // later field shifts.
        wifiRemarks = readString(body, wifiRemarksLen);
        softwareLen = u8(body);
        softwareInfo = readString(body, softwareLen);
        hardwareLen = u8(body);
        hardwareInfo = readString(body, hardwareLen);
    }
}
