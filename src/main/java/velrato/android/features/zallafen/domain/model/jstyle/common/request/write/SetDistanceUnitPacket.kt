/*
 * Builds a command 0x0f request packet by passing buildPacket the command byte and one byte for
 * the distance unit.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.common.data.unit.DistanceUnit
import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

/**
 * Set distance unit packet
 */
class SetDistanceUnitPacket constructor(unit: DistanceUnit) : RequestPacket() {

    val packet:Packet

    init {
        // KM maps to 0 and every other DistanceUnit value maps to 1.
        val unitValue = when (unit) {
            DistanceUnit.KM -> 0
            else -> 1
        }
        val dataFrame: ByteArray = buildPacket(0x0f.toByte(), unitValue.toByte())
        packet = Packet(dataFrame)
    }
}
