/*
 * Decodes the WiFi setting result, a body holding only the result value.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * WiFi 设置结果：结果(1)
 */
public class WifiSetResultMessage extends HubMessage {

    public int wifiSetResult;

    @Override
    protected void readBody(ByteBuffer body) {
        wifiSetResult = u8(body);
    }
}
