/*
 * Tests CryptLib's key-based encryption and decryption, the stable output of Crypto.encrypt and
 * HexUtils' hex formatting. The round-trip tests use the same plain text with either a matching
 * key or a different key.
 */
package velrato.android.common.domain.encryption

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import javax.crypto.BadPaddingException

@RunWith(RobolectricTestRunner::class)
class EncryptionTest {

    @Test
    fun encryptedTextComesBackWithTheSameKey() {
        val cryptLib = CryptLib()
        val encrypted = cryptLib.encrypt("{\"member_id\":42}", "9476221")
        // The ciphertext must differ from the input. Equality of the two would mean nothing was
        // encrypted.
        assertNotEquals("{\"member_id\":42}", encrypted)
        assertEquals("{\"member_id\":42}", cryptLib.decrypt(encrypted, "9476221"))
    }

    @Test
    fun anotherKeyCannotDecrypt() {
        val cryptLib = CryptLib()
        val encrypted = cryptLib.encrypt("{\"member_id\":42}", "9476221")
        // a wrong key usually breaks the padding; now and then the padding holds by chance
        val decrypted = try { cryptLib.decrypt(encrypted, "1234567") } catch (e: BadPaddingException) { null }
        assertNotEquals("{\"member_id\":42}", decrypted)
    }

    @Test
    fun obfuscatedIdsAreStableHex() {
        assertEquals(Crypto.encrypt("42"), Crypto.encrypt("42"))
        // The output has 64 hex characters, at two per byte, so Crypto.encrypt yields 32 bytes.
        assertEquals(64, Crypto.encrypt("42").length)
        // Each byte becomes two uppercase digits: 0 gives "00", -1 gives "FF" and 16 gives "10".
        assertEquals("00FF10", HexUtils.bytesToHex(byteArrayOf(0, -1, 16)))
    }
}
