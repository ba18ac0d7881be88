/*
 * Builds a command 0x0b request packet holding the step target as three big-endian bytes.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

/**
 * Set the target number of steps
 */
class SetTargetStepsPacket(steps: Int) : RequestPacket() {
    val packet:Packet

    init {
        // Only the low 24 bits are sent, so 10000 (0x002710) becomes the bytes 0x00, 0x27, 0x10.
        val dataFrame: ByteArray = buildPacket(
            0x0b.toByte(),
            (steps shr 16).toByte(),
            (steps shr 8).toByte(),
            steps.toByte()
        )
        packet = Packet(dataFrame)
    }
}
