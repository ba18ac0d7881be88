/*
 * Builds a constant packet, so every instance carries the same bytes.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

/**
 * Hides the message the watch shows: the message reminder command with no message and no display
 * length.
 */
class HideMessageReminderPacket : RequestPacket() {

    /**
     * Created once in the constructor from three fixed bytes.
     */
    val packet: Packet = Packet(buildPacket(0x4d.toByte(), 0xFF.toByte(), 0x00.toByte()))
}
