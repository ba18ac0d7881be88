/*
 * Builds a command 0x19 request packet whose single data byte is 1 to start heart rate measuring
 * and 0 to stop it.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

/**
 * Start or stop heart rate measuring
 */
class StartStopHeartRateMeasuring(enable: Boolean) : RequestPacket() {

    val packet:Packet

    init {
        val dataFrame: ByteArray = buildPacket(0x19.toByte(), (if (enable) 1 else 0).toByte())
        packet = Packet(dataFrame)
    }
}
