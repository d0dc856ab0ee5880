package velrato.android.common.domain.encryption

import java.security.MessageDigest

/**
 * One-way obfuscation of ids handed to outside services (e.g. the store's obfuscated account
 * id): the same text always gives the same 64 hex characters, which don't reveal the text.
 */
object Crypto {

    @JvmStatic
    fun encrypt(text: String): String =
            HexUtils.bytesToHex(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)))
}
