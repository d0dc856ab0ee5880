package velrato.android.common.domain.encryption

/** Writes bytes as hexadecimal text. */
object HexUtils {

    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /** Two upper-case hex digits per byte, high nibble first. */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val chars = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val value = bytes[i].toInt() and 0xFF
            chars[i * 2] = HEX_DIGITS[value ushr 4]
            chars[i * 2 + 1] = HEX_DIGITS[value and 0x0F]
        }
        return String(chars)
    }
}
