/*
 * Copies a WifiSetMessage into a Result902 with data type 6: hub power, IP string, remarks with
 * their length, and software and hardware info with their lengths, plus hub identity, version and
 * magic data. No device id is set.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.WifiSetMessage;

public class WifiSetResult902 extends Result902 {

    public int hubPower;
    public String hubIp;
    public int wifiRemarksLen;
    public String wifiRemarks;
    public int softwareLen;
    public String softwareInfo;
    public int hardwareLen;
    public String hardwareInfo;

    public WifiSetResult902(WifiSetMessage wifiSetMessage) {
        // The 5-argument super call leaves rssi 0 and deviceId null.
        super(null, wifiSetMessage.hubId, wifiSetMessage.hubMac, wifiSetMessage.version, wifiSetMessage.magicData);
        int extra = wifiSetMessage.extra;
        this.hubIp = wifiSetMessage.hubIp;
        // Each length field is copied as reported, separately from the string it accompanies.
        this.wifiRemarksLen = wifiSetMessage.wifiRemarksLen;
        this.wifiRemarks = wifiSetMessage.wifiRemarks;
        this.hubPower = wifiSetMessage.hubPower;
        this.softwareLen = wifiSetMessage.softwareLen;
        this.softwareInfo = wifiSetMessage.softwareInfo;
        this.hardwareLen = wifiSetMessage.hardwareLen;
        this.hardwareInfo = wifiSetMessage.hardwareInfo;
        this.dataType = 6;
    }

    public WifiSetResult902() {
    }

    @Override
    public final String toString() {
        // Unlike most classes here, puts super.toString() first and appends the subclass fields
        // after it.
        return "WifiSetResult902{ " + super.toString() +
                ", hubPower=" + hubPower +
                ", hubIp='" + hubIp + '\'' +
                ", wifiRemarksLen=" + wifiRemarksLen +
                ", wifiRemarks='" + wifiRemarks + '\'' +
                ", hubPower=" + hubPower +
                ", softwareLen=" + softwareLen +
                ", softwareInfo='" + softwareInfo + '\'' +
                ", hardwareLen=" + hardwareLen +
                ", hardwareInfo='" + hardwareInfo + '\'' +
                '}';
    }
}
