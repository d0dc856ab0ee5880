/*
 * Serializable pair of a Bluetooth name and a 16-bit service uuid string; a null name, as in the
 * default config entry, prints as 'null' in toString.
 */
package cn.belnolix.hublink.protocol.bleset;

import java.io.Serializable;

/**
 * 下发给集线器的蓝牙设置：只接收该名称和服务 uuid 的设备（心跳中回报为 limitBleName / limitUUID）
 */
public class BleSetInfo implements Serializable {

    public String bleName;
    public String uuid;

    public BleSetInfo(String bleName, String uuid) {
        this.bleName = bleName;
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "BleSetInfo{" +
                "bleName='" + bleName + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
