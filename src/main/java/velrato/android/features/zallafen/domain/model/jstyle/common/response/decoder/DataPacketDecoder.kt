/*
 * Base for typed response decoders, where decode yields null unless a subclass overrides it.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder

abstract class DataPacketDecoder<DataPacketType> {

    open fun decode(vararg packets: ByteArray): DataPacketType? {
        return null
    }

    fun readUInt24(packet: ByteArray, offset: Int): Int {
        // Reads three bytes as one unsigned big-endian value, so 0x01 0x02 0x03 gives 66051.
        return (packet[offset].toInt() and 0xFF shl 16) +
            (packet[offset + 1].toInt() and 0xFF shl 8) +
            (packet[offset + 2].toInt() and 0xFF)
    }

    companion object {
        @JvmStatic
        fun bcdToInt(bcd: Byte): Int {
            val bcdUnsigned = bcd.toInt() and 0xFF
            // Reads the high nibble as tens and the low nibble as units, so 0x25 gives 25.
            return (bcdUnsigned and 0xF0 shr 4) * 10 + (bcdUnsigned and 0x0F)
        }
    }
}
