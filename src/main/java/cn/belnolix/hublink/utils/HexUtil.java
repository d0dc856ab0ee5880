package cn.belnolix.hublink.utils;

/**
 * 十六进制转换工具
 */
public class HexUtil {

    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

    private static String toHex(byte[] bytes, String separator, boolean upperCase) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * (2 + separator.length()));
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(HEX_UPPER[(bytes[i] >> 4) & 0x0F]).append(HEX_UPPER[bytes[i] & 0x0F]);
        }
        return upperCase ? sb.toString() : sb.toString().toLowerCase();
    }

    /**
     * 字节数组转大写十六进制字符串，如 {0x0A, 0x1B} 转为 "0A1B"；null 返回 null
     */
    public static String bytesToHex(byte[] bytes) {
        return toHex(bytes, "", true);
    }

    /**
     * 字节数组转小写十六进制字符串，如 {0x0A, 0x1B} 转为 "0a1b"；null 返回 null
     */
    public static String bytesToHexString(byte[] bytes) {
        return toHex(bytes, "", false);
    }

    /**
     * 日志用：字节之间以空格分隔，如 {0x0A, 0x1B} 转为 "0A 1B"；null 返回 null
     */
    public static String toHexString(byte[] bytes) {
        return toHex(bytes, " ", true);
    }
}
