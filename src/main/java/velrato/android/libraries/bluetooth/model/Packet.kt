/*
 * Wraps raw bytes and prints each one as an unsigned decimal, space-separated with a leading
 * space.
 */
package velrato.android.libraries.bluetooth.model

class Packet(val bytes: ByteArray) {
  override fun toString(): String {
    var resultString = String()

    for (byte in this.bytes) {
      val unsignedByte = byte.toInt() and 0xff
      resultString = resultString + ' ' + unsignedByte
    }

    return resultString
  }
}
