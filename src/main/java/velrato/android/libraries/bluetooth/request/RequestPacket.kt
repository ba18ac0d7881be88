package velrato.android.libraries.bluetooth.request

import kotlin.jvm.JvmStatic

abstract class RequestPacket {
  companion object {
    @JvmStatic
    fun toBcdByte(value: Int): Byte {
      // Packs two decimal digits as BCD, e.g. 42 becomes 0x42; only meaningful for 0..99.
      return ((((value / 10.toDouble()).toInt() and 0xff) shl 4) + value % 10).toByte()
    }

    private fun writeChecksum(bytes: ByteArray) {
      // sum every byte except the last one, which holds the checksum
      var sumOfBytes = 0
      // The last byte is excluded because it is where the checksum goes.
      val lenOfData = bytes.size - 1
      if (lenOfData > 0) {
        var i = 0
        do {
          // Bytes are added as signed values, but only the low 8 bits are kept, so the result
          // equals the unsigned sum modulo 256.
          sumOfBytes += bytes[i]
          ++i
        } while (i < lenOfData)
      }
      // store the checksum in the last byte of the packet (index 15)
      bytes[15] = (sumOfBytes and 0xff).toByte()
    }
  }

  /**
   * Builds a fixed 16-byte packet: command at index 0, params from index 1, zero padding, checksum
   * at index 15.
   */
  fun buildPacket(cmd: Byte, vararg params: Byte): ByteArray {
    val bytes = ByteArray(16)
    // totalBytes, command + (params) + (emptyData) + checksum
    // each packet is 16 bytes
    bytes[0] = cmd
    writeChecksum(bytes)
    bytes[0] = cmd
    // More than 14 params would overwrite the checksum slot or overflow the array.
    params.copyInto(bytes, 1)
    // The checksum is recomputed after the params are copied in, so it covers the final contents.
    writeChecksum(bytes)
    return bytes
  }
}
