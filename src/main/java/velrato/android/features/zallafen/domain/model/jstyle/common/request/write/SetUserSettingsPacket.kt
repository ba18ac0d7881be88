/*
 * Builds a command 0x02 request packet with gender, age, height, weight and step length, one byte
 * each in that order.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

import velrato.android.common.domain.model.gender.Gender
import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.libraries.bluetooth.request.RequestPacket

class SetUserSettingsPacket constructor(
    gender: Gender,
    age: Int,
    height: Int,
    weight: Int,
    stepLength: Int
    ) : RequestPacket() {

    val packet:Packet

    init {
        val dataFrame: ByteArray = buildPacket(
            0x02.toByte(),
            (if (gender === Gender.FEMALE) 0 else 1).toByte(),
            age.toByte(),
            height.toByte(),
            weight.toByte(),
            stepLength.toByte()
        )
        packet = Packet(dataFrame)
    }
}
