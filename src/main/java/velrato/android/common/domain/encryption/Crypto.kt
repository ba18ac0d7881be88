/*
 * Two static helpers built on SHA-256: getCipher turns key text into a ready AES/CBC cipher, and
 * encrypt gives a one-way hex digest. Only getCipher's output can be turned back, by a cipher
 * built from the same key text in DECRYPT_MODE.
 */
package velrato.android.common.domain.encryption

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Symmetric encryption of values stored on the device. The AES key and IV are both derived from
 * the given key text, so a cipher made for DECRYPT_MODE reads what one made for ENCRYPT_MODE wrote.
 */
object Crypto {

    @JvmStatic
    fun getCipher(key: String, mode: Int): Cipher {
        // The 32-byte digest is split in two: bytes 0 to 15 become the 128-bit AES key and bytes
        // 16 to 31 the IV. So one key text always yields the same key and the same IV.
        val hash = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(hash.copyOfRange(0, 16), "AES"), IvParameterSpec(hash.copyOfRange(16, 32)))
        return cipher
    }

    /**
     * One-way hex SHA-256 of [value]: 64 characters, the same for the same value. Used where an
     * id may only be passed on in obscured form, e.g. the account id given to Play Billing.
     */
    @JvmStatic
    fun encrypt(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
