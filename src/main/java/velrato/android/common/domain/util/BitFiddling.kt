/*
 * Every write goes through intArrayToBytes and every read through bytesToIntArray. The other
 * functions only convert types or pass values through, so toBlob and fromBlob round-trip a list.
 */
package velrato.android.common.domain.util

import java.nio.ByteBuffer

/**
 * Packs int and float arrays into database blobs: 4 bytes per value, big-endian; floats are kept
 * as their IEEE 754 bits. A null or empty blob reads as an empty array.
 */
object BitFiddling {

    @JvmStatic
    fun intArrayToBytes(values: IntArray): ByteArray {
        // A new ByteBuffer is big-endian, so [1, 256] becomes 00 00 00 01 00 00 01 00.
        val buffer = ByteBuffer.allocate(values.size * 4)
        values.forEach { buffer.putInt(it) }
        return buffer.array()
    }

    @JvmStatic
    fun intListToBytes(values: List<Int>): ByteArray = intArrayToBytes(values.toIntArray())

    @JvmStatic
    fun bytesToIntArray(bytes: ByteArray?): IntArray {
        if (bytes == null) return IntArray(0)
        val buffer = ByteBuffer.wrap(bytes)
        // Reads size / 4 values and ignores 1 to 3 trailing bytes, so 7 bytes give one int.
        return IntArray(bytes.size / 4) { buffer.getInt() }
    }

    @JvmStatic
    fun bytesToFloatArray(bytes: ByteArray?): FloatArray {
        val bits = bytesToIntArray(bytes)
        // Each int is reinterpreted bit for bit, so 0x3F800000 reads as 1.0f.
        return FloatArray(bits.size) { java.lang.Float.intBitsToFloat(bits[it]) }
    }

    @JvmStatic
    fun unpackIntArray(bytes: ByteArray?): IntArray = bytesToIntArray(bytes)

    /**
     * A null list is stored as an empty blob.
     */
    @JvmStatic
    fun toBlob(values: List<Int>?): ByteArray = intListToBytes(values ?: emptyList())

    @JvmStatic
    fun fromBlob(bytes: ByteArray?): IntArray = bytesToIntArray(bytes)
}
