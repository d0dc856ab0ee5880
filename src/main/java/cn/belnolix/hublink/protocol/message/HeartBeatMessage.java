/*
 * Decodes a hub heart beat strictly in wire order, because each variable-length field shifts every
 * field after it; a wrong length byte misreads the rest or throws underflow.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 集线器心跳：电量(1) 发送频率(1, 0.1 Hz) 数据来源(1, 0 ANT 1 蓝牙 2 两者) 备注长度(1)+备注
 * 受限蓝牙名称长度(1)+名称 受限uuid长度(1)+uuid rssi(1, 有符号) 网络质量(1) IP(4) 端口(2)
 * 软件长度(1)+软件信息 硬件长度(1)+硬件信息 连接模式(1) 开关机状态(1)
 */
public class HeartBeatMessage extends HubMessage {

    public int hubPower;
    public double sendFrequency;
    public int hubDataSource;
    public int hubRemarksLen;
    public byte[] hubRemarksBytes;
    public String limitBleName;
    public String limitUUID;
    public int rssi2;
    public int networkSign;
    public String ip;
    public String port;
    public int softwareLen;
    public String softwareInfo;
    public int hardwareLen;
    public String hardwareInfo;
    public int hubConnectMode;
    public int hubOnOrOff;

    @Override
    protected void readBody(ByteBuffer body) {
        hubPower = u8(body);
        // The raw value is in tenths of hertz, so 25 becomes 2.5.
        sendFrequency = u8(body) / 10.0;
        hubDataSource = u8(body);
        hubRemarksLen = u8(body);
        // The remarks stay raw bytes, while the limit name and uuid below use readString's own
        // length prefix.
        hubRemarksBytes = readBytes(body, hubRemarksLen);
        limitBleName = readString(body);
        limitUUID = readString(body);
        rssi2 = body.get();
        networkSign = u8(body);
        ip = readIp(body);
        port = String.valueOf(u16(body));
        softwareLen = u8(body);
        // The software and hardware lengths are stored in fields first and then passed to
        // readString, which reads no prefix of its own.
        softwareInfo = readString(body, softwareLen);
        hardwareLen = u8(body);
        hardwareInfo = readString(body, hardwareLen);
        hubConnectMode = u8(body);
        hubOnOrOff = u8(body);
    }
}
