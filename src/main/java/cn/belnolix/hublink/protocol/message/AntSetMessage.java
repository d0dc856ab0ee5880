/*
 * Reads four fields in wire order; u32 puts the device id into a long, so ids above 2^31 stay
 * positive.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * ANT 设置结果：设备id(4) 设备类型(1) 传输类型(1) 错误码(1, 0 为成功)
 */
public class AntSetMessage extends HubMessage {

    public long deviceId;
    public int deviceType;
    public int transType;
    public int errCode;

    @Override
    protected void readBody(ByteBuffer body) {
        deviceId = u32(body);
        deviceType = u8(body);
        transType = u8(body);
        errCode = u8(body);
    }
}
