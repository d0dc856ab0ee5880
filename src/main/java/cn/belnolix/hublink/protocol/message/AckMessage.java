/*
 * The body is one big-endian unsigned 16-bit serial number, from 0 to 65535.
 */
package cn.belnolix.hublink.protocol.message;

import java.nio.ByteBuffer;

/**
 * 应答包：被应答的下发包序号(2)
 */
public class AckMessage extends HubMessage {

    public int ackSerialNumber;

    @Override
    protected void readBody(ByteBuffer body) {
        ackSerialNumber = u16(body);
    }
}
