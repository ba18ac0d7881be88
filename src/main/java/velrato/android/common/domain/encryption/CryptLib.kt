/*
 * Builds a key for each club and turns text into Base64 AES ciphertext; the cipher itself is set
 * up by Crypto.getCipher.
 */
package velrato.android.common.domain.encryption

import android.util.Base64
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import javax.crypto.Cipher

/**
 * Encrypts the check-in QR code payload for a club. The constructor fails when the device offers
 * no AES cipher; the component then hands out null.
 */
class CryptLib {

    init {
        // Only checks that the cipher exists. The instance is thrown away, and encrypt asks Crypto
        // for a fresh one.
        Cipher.getInstance("AES/CBC/PKCS5Padding")
    }

    /** Base64 text (no line breaks) of the AES encryption of plainText with the given key. */
    fun encrypt(plainText: String, key: String): String {
        // The text is encoded as UTF-8 before encryption, so the decrypted bytes must be decoded
        // as UTF-8 as well.
        val encrypted = Crypto.getCipher(key, Cipher.ENCRYPT_MODE).doFinal(plainText.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    /** The key of a club: the build's QR code secret joined with the club id. */
    fun getKeyForClub(clubId: Long): String =
        VelratoAppBase.getContext().getString(R.string.qr_code_encryption_secret) + ":" + clubId
}
