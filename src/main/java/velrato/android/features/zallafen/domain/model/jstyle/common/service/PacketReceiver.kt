/*
 * Sorts each notification by its first byte and gathers the packets of one answer in a list until
 * the answer is complete. A day's totals end after two packets, detailed records end at a marker,
 * and a heart rate answer is a single packet. JStyleService calls reset before every write and
 * writes again only when this returns true.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service

import velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder
import velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder.DetailedActivityForDayDecoder
import velrato.android.libraries.bluetooth.model.Packet
import javax.inject.Inject

/**
 * Collects the answer packets of the command the service sent last, decodes them once the answer
 * is complete and publishes the result on the bus.
 */
class PacketReceiver @Inject constructor() {

    @Inject lateinit var activityForDayDecoder: ActivityForDayDecoder
    @Inject lateinit var detailedActivityForDayDecoder: DetailedActivityForDayDecoder
    @Inject lateinit var jStyleServiceBus: JStyleServiceBus

    private val packets = ArrayList<ByteArray>()

    /** Drops the packets of an unfinished answer. */
    fun reset() {
        packets.clear()
    }

    /**
     * Takes one notification of the watch; true when it completes the answer of a command, so the
     * next queued packet can be written.
     */
    fun onPacketReceived(bytes: ByteArray): Boolean {
        // An empty notification neither completes nor clears the current answer.
        if (bytes.isEmpty()) return false
        when (bytes[0]) {
            GET_ACTIVITY_FOR_DAY -> {
                // A day's totals come as a header and a data packet.
                packets.add(bytes)
                if (packets.size < 2) return false
                // A null decode still ends the answer, so the queue moves on without publishing
                // that day.
                activityForDayDecoder.decode(packets[0], packets[1])?.let { jStyleServiceBus.publishActivityForDay(it) }
            }
            GET_DETAILED_ACTIVITY_FOR_DAY -> {
                // Detailed records run until one whose byte 6 is 0xFF.
                packets.add(bytes)
                // A packet of six bytes or fewer also ends the answer, because it has no byte 6 to
                // test.
                if (bytes.size > 6 && bytes[6] != END_OF_DATA) return false
                val detailed = detailedActivityForDayDecoder.parsePackets(packets.map { Packet(it) })
                if (detailed.timestamp != null) jStyleServiceBus.publishDetailedActivityForDay(detailed)
            }
            // The reading is masked to 0 to 255, so byte 0x96 gives 150, not -106.
            HEART_RATE -> {
                // A second byte of 0 acknowledges the mode command; any other value is a reading.
                if (bytes.size > 1 && bytes[1] != 0.toByte()) jStyleServiceBus.publishHeartRate(bytes[1].toInt() and 0xFF)
            }
        }
        // Any other first byte falls through to here, so an unknown notification also counts as a
        // complete answer.
        packets.clear()
        return true
    }

    companion object {
        private const val GET_ACTIVITY_FOR_DAY = 0x07.toByte()
        private const val GET_DETAILED_ACTIVITY_FOR_DAY = 0x43.toByte()
        private const val HEART_RATE = 0x2C.toByte()
        private const val END_OF_DATA = 0xFF.toByte()
    }
}
