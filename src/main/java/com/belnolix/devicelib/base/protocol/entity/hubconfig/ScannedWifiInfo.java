/*
 * One network from the hub's Wi-Fi scan, with its channel, name, MAC, security parts and signal
 * strength. Every field is a reference or boxed type, so any may be null; the WifiStaInfo parsers
 * return null for text they do not know.
 */
package com.belnolix.devicelib.base.protocol.entity.hubconfig;

public class ScannedWifiInfo {
    public Integer channel;
    public String ssid;
    public String mac;
    public WifiStaInfo.AuthMode authMode;
    public WifiStaInfo.EncryptionAlgorithm encryptionAlgorithm;
    public Integer signalStrength;

    /**
     * Stores each argument as given, with no check or copy.
     */
    public ScannedWifiInfo(Integer channel, String ssid, String mac, WifiStaInfo.AuthMode authMode,
                           WifiStaInfo.EncryptionAlgorithm encryptionAlgorithm, Integer signalStrength) {
        this.channel = channel;
        this.ssid = ssid;
        this.mac = mac;
        this.authMode = authMode;
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.signalStrength = signalStrength;
    }

    @Override
    public String toString() {
        return "ScannedWifiInfo{channel=" + channel + ", ssid='" + ssid + "', mac='" + mac + "', authMode=" + authMode
                + ", encryptionAlgorithm=" + encryptionAlgorithm + ", signalStrength=" + signalStrength + '}';
    }
}
