/*
 * Builds one constant packet per instance from two fixed bytes given to buildPacket; nothing about
 * the instance changes it.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

/**
 * Switches on the message reminders of the watch, so the packets of [ShowMessageReminderPacket]
 * are shown.
 */
class SetRemindersEnabledPacket : RequestPacket() {

    val packet: Packet = Packet(buildPacket(0x4e.toByte(), 0x01.toByte()))
}
