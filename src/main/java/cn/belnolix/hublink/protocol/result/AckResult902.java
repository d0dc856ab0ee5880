/*
 * Wraps an ACK message as a Result902 tagged with data type 11, copying hub identity, version,
 * magic data and the acknowledged serial number.
 */
package cn.belnolix.hublink.protocol.result;

import cn.belnolix.hublink.protocol.message.AckMessage;

/**
 * 手环回复集线器ACK
 */
public class AckResult902 extends Result902 {

    public int ackSerialNumber;
    public AckResult902(AckMessage Message) {
        // A null device id leaves deviceId and deviceHexId both null.
        super(null, Message.hubId, Message.hubMac, Message.version, Message.magicData);
        this.ackSerialNumber = Message.ackSerialNumber;
        this.dataType = 11;
    }
    public AckResult902() {
    }

    @Override
    public final String toString() {
        return "AckResult902{" +
                "ackPacketSerialNumber=" + ackSerialNumber +
                "} " + super.toString();
    }
}
