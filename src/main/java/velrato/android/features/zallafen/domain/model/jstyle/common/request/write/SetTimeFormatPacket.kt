/*
 * Builds a command 0x37 request packet with one data byte taken from the chosen TimeFormat.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

/**
 * Set time format packet
 */
class SetTimeFormatPacket constructor(format: TimeFormat) : RequestPacket() {
    /**
     * Time formats supported by the band
     */
    enum class TimeFormat(val timeValue: Int) {
        /**
         * These constructor values are the bytes sent: 0 selects 12-hour time and 1 selects
         * 24-hour time.
         */
        T_12_HOUR(0), T_24_HOUR(1);

        /**
         * Gives timeValue as a byte, but init converts timeValue itself instead of reading this
         * property.
         */
        val value: Byte
            get() = timeValue.toByte()
    }

    val packet:Packet

    init {
        val frame: ByteArray = buildPacket(
            0x37.toByte(),
            format.timeValue.toByte()
        )
        packet = Packet(frame)
    }
}
