/*
 * Converts bytes to hex text; bytesToHex is the same conversion under a second name.
 */
package velrato.android.common.domain.encryption

/**
 * Lower-case hexadecimal text of byte arrays, two characters per byte.
 */
object HexUtils {

    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking after the shift drops the sign bits. For example, byte -1 (0xff) gives 'f'
            // and then 'f' rather than a negative digit.
            builder.append(Character.forDigit((b.toInt() shr 4) and 0xf, 16))
            builder.append(Character.forDigit(b.toInt() and 0xf, 16))
        }
        return builder.toString()
    }

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String = toHex(bytes)
}
