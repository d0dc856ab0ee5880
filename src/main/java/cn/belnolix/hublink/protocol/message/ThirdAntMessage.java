package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 第三方 ANT 数据：设备id(4) 设备类型(1) 传输类型(1) rssi(1, 有符号) 其余为原始 ANT 数据页
 */
public class ThirdAntMessage extends SensorMessage {

    public byte[] thirdAntData;

    @Override
    protected void readBody(ByteBuffer body) {
        super.readBody(body);
        thirdAntData = readBytes(body, body.remaining());
    }
}
