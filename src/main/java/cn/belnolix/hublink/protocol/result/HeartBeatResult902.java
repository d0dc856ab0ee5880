/*
 * Captures a hub heartbeat as a Result902 with data type 5, copying the hub's status, network and
 * firmware fields from a HeartBeatMessage. The magic data and signal strength live in magicData2
 * and rssi2, and the overridden getMagicData and getRssi return them, so Result902.isValid and
 * copyFrom read these rather than the inherited fields. No device id is carried.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.HeartBeatMessage;
import cn.belnolix.hublink.utils.HexUtil;

public class HeartBeatResult902 extends Result902 {

    /**
     * 心跳中的魔法数字
     */
    public int magicData2;

    /**
     * 集线器功率
     */
    public int hubPower;

    /**
     * 集线器发送频率
     */
    public double sendFrequency;

    /**
     * 集线器数据来源
     */
    public int hubDataSource;

    /**
     * 集线器备注
     */
    public int hubRemarksLen;

    /**
     * 集线器备注多字节
     */
    public byte[] hubRemarksBytes;

    /**
     * 受限设备蓝牙名称
     */
    public String limitBleName;

    /**
     * 受限设备的uuid
     */
    public String limitUUID;

    /**
     * 信号强度
     */
    public int rssi2;

    /**
     * 情质量上传
     */
    public int networkSign;

    /**
     * IP
     */
    public String ip;

    /**
     * 端口
     */
    public String port;

    /**
     * 软件长度
     */
    public int softwareLen;

    /**
     * 软件信息
     */
    public String softwareInfo;

    /**
     * 硬件长度
     */
    public int hardwareLen;

    /**
     * 硬件信息
     */
    public String hardwareInfo;

    /**
     * 手环数据集线器连接模式
     */
    public int hubConnectMode;

    /**
     * M370开/关机状态
     */
    public int hubOnOrOff;

    /**
     * Both magicData2 and the inherited magicData receive message.magicData in the constructor, so
     * either path yields the same number; after the no-argument constructor both are 0.
     */
    @Override
    public final int getMagicData() {
        return magicData2;
    }

    /**
     * rssi2 comes from message.rssi2, while the 5-argument super call leaves the inherited rssi at
     * 0, so this override is what lets isValid see the heartbeat's signal; an rssi2 outside -100
     * to 0 fails isValid.
     */
    @Override
    public final int getRssi() {
        return rssi2;
    }

    public HeartBeatResult902(HeartBeatMessage message) {
        // Passing null as device id leaves deviceId and deviceHexId null.
        super(null, message.hubId, message.hubMac, message.version, message.magicData);
        this.magicData2 = message.magicData;
        this.hubPower = message.hubPower;
        this.sendFrequency = message.sendFrequency;
        this.hubDataSource = message.hubDataSource;
        this.hubRemarksLen = message.hubRemarksLen;
        // hubRemarksBytes shares the message's array rather than copying it.
        this.hubRemarksBytes = message.hubRemarksBytes;
        this.limitBleName = message.limitBleName;
        this.limitUUID = message.limitUUID;
        this.rssi2 = message.rssi2;
        this.networkSign = message.networkSign;
        this.ip = message.ip;
        this.port = message.port;
        this.softwareLen = message.softwareLen;
        this.softwareInfo = message.softwareInfo;
        this.hardwareLen = message.hardwareLen;
        this.hardwareInfo = message.hardwareInfo;
        this.hubConnectMode = message.hubConnectMode;
        this.hubOnOrOff = message.hubOnOrOff;
        this.dataType = 5;
    }

    public HeartBeatResult902() {
    }

    @Override
    public final String toString() {
        // Lists the heartbeat fields and then the base fields itself instead of calling
        // super.toString, reporting the overridden values: rssi2 appears under both rssi labels
        // and magicData2 under magicData, so the inherited rssi and magicData are not shown.
        return "HeartBeatResult902{" +
                "magicData=" + magicData2 +
                ", hubPower=" + hubPower +
                ", sendFrequency=" + sendFrequency +
                ", hubDataSource=" + hubDataSource +
                ", hubRemarksLen=" + hubRemarksLen +
                ", hubRemarksBytes=" + HexUtil.bytesToHex(hubRemarksBytes) +
                ", limitBleName='" + limitBleName + '\'' +
                ", limitUUID='" + limitUUID + '\'' +
                ", rssi=" + rssi2 +
                ", networkSign=" + networkSign +
                ", ip='" + ip + '\'' +
                ", port='" + port + '\'' +
                ", softwareLen=" + softwareLen +
                ", softwareInfo='" + softwareInfo + '\'' +
                ", hardwareLen=" + hardwareLen +
                ", hardwareInfo='" + hardwareInfo + '\'' +
                ", hubConnectMode=" + hubConnectMode +
                ", hubOnOrOff=" + hubOnOrOff +
                ", dataType=" + dataType +
                ", deviceId=" + deviceId +
                ", deviceHexId='" + deviceHexId + '\'' +
                ", hubId=" + hubId +
                ", hubMac='" + hubMac + '\'' +
                ", version=" + version +
                ", rssi=" + rssi2 +
                ", sender=" + sender +
                '}';
    }
}
