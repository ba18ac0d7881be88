package velrato.android.features.zallafen.domain.model.jstyle.common.request.read

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

/**
 * Packet used to request detailed activity data for a particular day.
 */
class GetDetailedActivityForDayPacket constructor(daysAgo: Int) : RequestPacket() {

    val packet: Packet

    init {
        // Same frame as GetActivityForDayPacket, with command 0x43; the detailed decoder matches
        // on that byte.
        val bytes = buildPacket(0x43.toByte(), daysAgo.toByte())
        packet = Packet(bytes)
    }
}
