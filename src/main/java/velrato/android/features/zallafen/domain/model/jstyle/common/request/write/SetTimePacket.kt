/*
 * Reads the clock once, when the packet is built, so a packet sent later carries the time it was
 * created, not the time it was sent.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket
import java.util.Calendar

/**
 * Sets the watch clock to the phone's current local time, each field as a BCD byte (year counted
 * from 2000).
 */
class SetTimePacket : RequestPacket() {

    val packet: Packet

    init {
        val now = Calendar.getInstance()
        // Calendar months start at 0, so +1 gives values 1 to 12; each plain number goes to
        // toBcdByte, for example minute 45 becomes 0x45.
        packet = Packet(
            buildPacket(
                0x01.toByte(),
                toBcdByte(now.get(Calendar.YEAR) - 2000),
                toBcdByte(now.get(Calendar.MONTH) + 1),
                toBcdByte(now.get(Calendar.DAY_OF_MONTH)),
                toBcdByte(now.get(Calendar.HOUR_OF_DAY)),
                toBcdByte(now.get(Calendar.MINUTE)),
                toBcdByte(now.get(Calendar.SECOND)),
            )
        )
    }
}
