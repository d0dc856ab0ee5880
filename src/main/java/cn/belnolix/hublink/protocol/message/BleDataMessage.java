/*
 * After the id and the uuid, every remaining body byte becomes bleMessage; the body slice ends
 * before the checksum, so the checksum is left out.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 蓝牙数据上传：设备id(4) 服务uuid(2) 其余为设备原始数据
 */
public class BleDataMessage extends HubMessage {

    public long deviceId;
    public String uuid;
    public byte[] bleMessage;

    @Override
    protected void readBody(ByteBuffer body) {
        deviceId = u32(body);
        uuid = readUuid(body);
        bleMessage = readBytes(body, body.remaining());
    }
}
