/*
 * Holds the state shared by the hub result types, including a data type tag, a device id with a
 * derived hex form and the hub's identity. Subclasses fill it through the 5- or 6-argument
 * constructors and may override getRssi and getMagicData; isValid and copyFrom read those getters
 * rather than the fields, so an override decides what is checked and copied. The constructors and
 * copyFrom set the device id only through setDeviceId, which keeps deviceHexId in step.
 */
package cn.belnolix.hublink.protocol.result;

import android.text.TextUtils;

import cn.belnolix.hublink.utils.HexUtil;

import java.io.Serializable;

/**
 * 封装各种手环数据类型转换为对象
 */
public class Result902 implements Serializable {
    public Integer dataType;
    public Long deviceId;
    public String deviceHexId;
    public int hubId;
    public String hubMac;
    public int version;
    public int rssi;
    public int magicData;
    public Object sender;

    public int getMagicData() {
        return magicData;
    }

    public int getRssi() {
        return rssi;
    }

    public Result902(Integer hubId) {
        this.hubId = hubId;
    }

    public Result902(Long deviceId, Integer hubId, String hubMac, int version, int magicData) {
        this.setDeviceId(deviceId);
        this.hubId = hubId;
        this.hubMac = hubMac;
        this.version = version;
        this.magicData = magicData;
    }

    /**
     * Of these constructors, only this one sets rssi; with the 5-argument one it stays 0.
     */
    public Result902(Long deviceId, Integer hubId, String hubMac, int version, int rssi, int magicData) {
        this.setDeviceId(deviceId);
        this.hubId = hubId;
        this.hubMac = hubMac;
        this.version = version;
        this.rssi = rssi;
        this.magicData = magicData;
    }

    public Result902() {

    }

    /**
     * 校验数据是否正确（数据业务层的校验）
     */
    public static boolean isValid(Result902 result902) {
        if (result902 == null) {
            return false;
        }

        if (result902.hubId <= 0) {
            return false;
        }

        if (!isMacValid(result902.hubMac)) {
            return false;
        }
        if (result902.version < 1) {
            return false;
        }
        // Accepts -100 through 0 inclusive: -100 and 0 pass, -101 and 1 fail; subclasses keeping
        // signal strength in their own field are judged on that field.
        if (result902.getRssi() < -100 || result902.getRssi() > 0) {
            return false;
        }

        return true;

    }

    public final void copyFrom(Result902 source) {
        // A null source resets to defaults; hubId 0 and a null hubMac make the reset object fail
        // isValid, and rssi becomes -100, the lowest value isValid accepts.
        if (source == null) {
            this.dataType = null;
            this.setDeviceId(null);
            this.magicData = 0;
            this.hubId = 0;
            this.hubMac = null;
            this.version = 0;
            this.rssi = -100;
            this.sender = null;
        } else {
            this.dataType = source.dataType;
            this.setDeviceId(source.deviceId);
            this.hubId = source.hubId;
            this.hubMac = source.hubMac;
            this.version = source.version;
            // Going through the getters moves values a subclass keeps in its own fields into the
            // inherited rssi and magicData; fields declared only in subclasses are not copied.
            this.rssi = source.getRssi();
            this.sender = source.sender;
            this.magicData = source.getMagicData();
        }
    }


    private static boolean isMacValid(String macMac) {
        if (TextUtils.isEmpty(macMac)) {
            return false;
        }
        // Three forms pass: six hex pairs joined by colons, joined by hyphens, or run together,
        // e.g. AA:BB:CC:DD:EE:FF, AA-BB-CC-DD-EE-FF, AABBCCDDEEFF; mixed separators fail.
        if (macMac.matches("^([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}$")) {
            return true;
        }
        if (macMac.matches("^([A-Fa-f0-9]{2}-){5}[A-Fa-f0-9]{2}$")) {
            return true;
        }
        if (macMac.matches("^([A-Fa-f0-9]{2}){6}$")) {
            return true;
        }
        return false;
    }

    /**
     * 由long长度设备id压缩到4个字节（转16进制字符串）
     */
    public final void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
        if (deviceId == null) {

            this.deviceHexId = null;
        } else {
            byte[] originalB = new byte[8];
            for (int i = 0; i < originalB.length; i++) {
                int offset = 64 - (i + 1) * 8;
                originalB[i] = (byte) ((deviceId >> offset) & 0xff);
            }
            // Keeps only the low four bytes: 0x0000000112345678 splits into 00 00 00 01 12 34 56
            // 78 and yields 12 34 56 78, so ids differing only in the upper four bytes share a
            // deviceHexId.
            byte[] selectedArray = {
                    originalB[4],
                    originalB[5],
                    originalB[6],
                    originalB[7],
            };
            this.deviceHexId = HexUtil.bytesToHex(selectedArray);
        }
    }

    @Override
    public String toString() {
        return "Result902{" +
                "magicData=" + magicData +
                ", dataType=" + dataType +
                ", deviceId=" + deviceId +
                ", deviceHexId='" + deviceHexId + '\'' +
                ", hubId=" + hubId +
                ", hubMac='" + hubMac + '\'' +
                ", version=" + version +
                ", rssi=" + rssi +
                ", sender=" + sender +
                '}';
    }
}
