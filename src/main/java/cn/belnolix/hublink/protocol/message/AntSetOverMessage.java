/*
 * The body is a single unsigned byte, read as 0 to 255 into uploadStatus.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * ANT 设置结束：上传状态(1)
 */
public class AntSetOverMessage extends HubMessage {

    public int uploadStatus;

    @Override
    protected void readBody(ByteBuffer body) {
        uploadStatus = u8(body);
    }
}
