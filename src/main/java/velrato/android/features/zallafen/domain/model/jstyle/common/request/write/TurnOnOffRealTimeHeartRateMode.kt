/*
 * Builds a command 0x2c request packet with the fixed data byte 0x01, and the class takes no
 * arguments.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

/**
 * Turn on the real time heart rate mode
 */
class TurnOnOffRealTimeHeartRateMode : RequestPacket() {

    val packet:Packet

    init {
        val dataFrame = buildPacket(0x2c.toByte(), 0x01.toByte())
        packet = Packet(dataFrame)
    }
}
