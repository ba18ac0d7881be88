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
        val hash = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(hash.copyOfRange(0, 16), "AES"), IvParameterSpec(hash.copyOfRange(16, 32)))
        return cipher
    }
}
