package velrato.android.features.zallafen.domain.model.jstyle.common.request.read

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

/**
 * Packet used to request activity data for a particular day.
 */
class GetActivityForDayPacket constructor(daysAgo: Int) : RequestPacket() {

    val packet: Packet

    init {
        // daysAgo goes in as one byte, so values above 127 wrap to negative bytes.
        val bytes = buildPacket(0x07.toByte(), daysAgo.toByte())
        packet = Packet(bytes)
    }
}
