/*
 * Decodes one hub frame into a typed message. parse checks the head, the declared length and the
 * checksum, reads the header, picks a subclass by type through create, and lets that subclass read
 * its body. Every failure returns null instead of throwing. The static helpers read unsigned
 * numbers and formatted strings big-endian, which is ByteBuffer's default order.
 */
package cn.belnolix.hublink.protocol.message;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 集线器上报的一帧数据（902 协议）
 * <p>
 * 帧格式（大端）：帧头 0xA5(1) 版本(1) 类型(1) hubId(4) hubMac(6) 魔法数字(2) 数据长度(2) 数据(n) 校验和(1)；
 * 校验和为版本到数据末尾各字节之和的低 8 位。
 */
public abstract class HubMessage implements Serializable {

    public static final int HEAD = 0xA5;
    /**
     * The header is 1+1+1+4+6+2+2 bytes, from the head through the data length; a valid frame is
     * at least 18 bytes, with an empty body.
     */
    public static final int HEADER_LENGTH = 17;

    public static final int TYPE_HEART_RATE = 0;
    public static final int TYPE_BIKE = 1;
    public static final int TYPE_SKIP = 2;
    public static final int TYPE_ANT_SET = 3;
    public static final int TYPE_BLE_BROADCAST = 4;
    public static final int TYPE_HEART_BEAT = 5;
    public static final int TYPE_WIFI_SET = 6;
    public static final int TYPE_WIFI_SET_RESULT = 7;
    public static final int TYPE_CADENCE = 8;
    public static final int TYPE_SPEED = 9;
    public static final int TYPE_FEC = 10;
    public static final int TYPE_ACK = 11;
    public static final int TYPE_BLE_CONNECTED = 12;
    public static final int TYPE_BLE_SET_RESULT = 13;
    public static final int TYPE_BLE_DATA = 14;
    public static final int TYPE_ANT_SET_OVER = 15;
    public static final int TYPE_THIRD_ANT = 16;
    public static final int TYPE_WIFI_SCAN = 17;
    public static final int TYPE_HUB_WORK_REPORT = 18;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public int dataType;
    public int version;
    public int hubId;
    public String hubMac;
    public int magicData;

    /**
     * 解析数据域
     */
    protected abstract void readBody(ByteBuffer body);

    /**
     * 解析一帧；帧头、长度、校验和不对或类型未知时返回 null
     */
    public static HubMessage parse(byte[] frame) {
        if (frame == null || frame.length < HEADER_LENGTH + 1 || (frame[0] & 0xFF) != HEAD) {
            return null;
        }
        // Bytes 15 and 16 hold the big-endian body length; for example, 0x01 0x2C is 300, so the
        // frame must be 318 bytes long.
        int bodyLength = ((frame[15] & 0xFF) << 8) | (frame[16] & 0xFF);
        if (frame.length != HEADER_LENGTH + bodyLength + 1) {
            return null;
        }
        int sum = 0;
        // The sum runs from the version byte up to the byte before the checksum, and only its low
        // 8 bits are compared; a sum of 0x1F3 needs checksum 0xF3.
        for (int i = 1; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        if ((sum & 0xFF) != (frame[frame.length - 1] & 0xFF)) {
            return null;
        }
        // This view covers bytes 1 to 16; reading version through magic number uses 14 bytes, so
        // the length field at 15 and 16 is left unread here because it was decoded above.
        ByteBuffer buf = ByteBuffer.wrap(frame, 1, HEADER_LENGTH - 1);
        int version = u8(buf);
        int type = u8(buf);
        // An unknown type stops here, before any header field is stored.
        HubMessage message = create(type);
        if (message == null) {
            return null;
        }
        message.version = version;
        message.dataType = type;
        // hubId is read as a signed int, so values above 0x7FFFFFFF become negative.
        message.hubId = buf.getInt();
        message.hubMac = readMac(buf);
        message.magicData = u16(buf);
        try {
            // slice gives the body its own position 0 and a limit of bodyLength, so readBody
            // cannot reach the checksum and remaining() counts only body bytes.
            message.readBody(ByteBuffer.wrap(frame, HEADER_LENGTH, bodyLength).slice());
        } catch (BufferUnderflowException e) {
            // The body is shorter than its type needs.
            return null;
        }
        return message;
    }

    private static HubMessage create(int type) {
        switch (type) {
            case TYPE_HEART_RATE:
                return new HeartRateMessage();
            case TYPE_BIKE:
                return new BikeDataMessage();
            case TYPE_SKIP:
                return new SkipMessage();
            case TYPE_ANT_SET:
                return new AntSetMessage();
            case TYPE_BLE_BROADCAST:
                return new BleBroadcastMessage();
            case TYPE_HEART_BEAT:
                return new HeartBeatMessage();
            case TYPE_WIFI_SET:
                return new WifiSetMessage();
            case TYPE_WIFI_SET_RESULT:
                return new WifiSetResultMessage();
            case TYPE_CADENCE:
                return new CadenceMessage();
            case TYPE_SPEED:
                return new SpeedMessage();
            case TYPE_FEC:
                return new FecMessage();
            case TYPE_ACK:
                return new AckMessage();
            case TYPE_BLE_CONNECTED:
                return new BleConnectedMessage();
            case TYPE_BLE_SET_RESULT:
                return new BleSetResultMessage();
            case TYPE_BLE_DATA:
                return new BleDataMessage();
            case TYPE_ANT_SET_OVER:
                return new AntSetOverMessage();
            case TYPE_THIRD_ANT:
                return new ThirdAntMessage();
            case TYPE_WIFI_SCAN:
                return new WifiScanMessage();
            case TYPE_HUB_WORK_REPORT:
                return new HubWorkReportMessage();
            default:
                return null;
        }
    }

    /**
     * Masking turns signed reads unsigned: the byte 0xFF becomes 255, not -1.
     */
    protected static int u8(ByteBuffer buf) {
        return buf.get() & 0xFF;
    }

    protected static int u16(ByteBuffer buf) {
        return buf.getShort() & 0xFFFF;
    }

    /**
     * The result is a long because unsigned 32-bit values up to 4294967295 don't fit in an int.
     */
    protected static long u32(ByteBuffer buf) {
        return buf.getInt() & 0xFFFFFFFFL;
    }

    /**
     * Throws BufferUnderflowException when fewer than length bytes remain, which parse turns into
     * null.
     */
    protected static byte[] readBytes(ByteBuffer buf, int length) {
        byte[] bytes = new byte[length];
        buf.get(bytes);
        return bytes;
    }

    /**
     * 读取一个长度字节及其后的 UTF-8 字符串
     */
    protected static String readString(ByteBuffer buf) {
        return readString(buf, u8(buf));
    }

    protected static String readString(ByteBuffer buf, int length) {
        return new String(readBytes(buf, length), UTF_8);
    }

    /**
     * 6 字节 MAC，如 "AA:BB:CC:DD:EE:FF"
     */
    protected static String readMac(ByteBuffer buf) {
        StringBuilder sb = new StringBuilder(17);
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // Each byte becomes two upper-case hex digits, so 0x0a is written as "0A".
            sb.append(String.format("%02X", u8(buf)));
        }
        return sb.toString();
    }

    /**
     * 16 位服务 uuid，如 "180D"
     */
    protected static String readUuid(ByteBuffer buf) {
        return String.format("%04X", u16(buf));
    }

    /**
     * 4 字节 IPv4 地址，如 "192.168.1.20"
     */
    protected static String readIp(ByteBuffer buf) {
        // Java evaluates the operands left to right, so the four bytes appear in wire order.
        return u8(buf) + "." + u8(buf) + "." + u8(buf) + "." + u8(buf);
    }
}
