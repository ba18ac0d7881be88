package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket
import velrato.android.logging.Logger

/**
 * Message reminder Packet
 * message limited to 12 chars.
 * displayLength limited to 24.
 */
class ShowMessageReminderPacket constructor(type: MessageReminderType, ordinal: Ordinal, message: String, displayLength: Int) : RequestPacket() {

    val packet:Packet
    var message: String
    var displayLength: Int

    init {
        // limiting the message to maximum 12 chars
        this.message = if (message.length > 12) message.substring(0..11) else message
        // limiting the max display length to 24
        this.displayLength = if (displayLength >= 0x18) 0x18 else displayLength
        // One id byte, one length byte, then 12 bytes of message, zero padded.
        val dataFrame = ByteArray(14)
        // Both ordinal cases are covered, so byte 0 always gets an id.
        if (ordinal === Ordinal.FIRST) {
            dataFrame[0] = type.firstId
        } else if (ordinal === Ordinal.SECOND) {
            dataFrame[0] = type.secondId
        }

        dataFrame[1] = this.displayLength.toByte()

        // The message follows the id and the duration.
        val messageBytes = this.message.toByteArray()
        try {
            // The encoded message is cut to the 12 bytes of the message field.
            System.arraycopy(messageBytes, 0, dataFrame, 2, minOf(messageBytes.size, 12))
        } catch (e: Exception) {
            Logger.recordMessage("Unable to forward message : " + this.message)
        }
        val finalPacket = buildPacket(0x4d.toByte(), *dataFrame)
        packet = Packet(finalPacket)
    }

    enum class Ordinal {
        FIRST, SECOND
    }
}
