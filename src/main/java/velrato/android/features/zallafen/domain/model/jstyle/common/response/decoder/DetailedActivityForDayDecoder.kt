/*
 * Folds response packets into one DetailedActivityForDay. The first packet whose BCD date at bytes
 * 2 to 4 is not all zero sets the timestamp. Each packet with command 0x43 whose byte 6 is 0xFF
 * adds 15 steps, to the outdoor or indoor total depending on byte 5.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder

import velrato.android.common.data.unit.Timestamp
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.DetailedActivityForDay
import velrato.android.libraries.bluetooth.model.Packet

import java.util.Calendar

import javax.inject.Inject

class DetailedActivityForDayDecoder @Inject constructor() :
    DataPacketDecoder<DetailedActivityForDay>() {

    fun parsePackets(packets: List<Packet>): DetailedActivityForDay {
        var timestamp: Timestamp? = null
        var indoorSteps = 0
        var outdoorSteps = 0
        for (packet in packets) {
            val data = packet.bytes
            // packet Header
            val cmd = data[0]
            // data
            val year = bcdToInt(data[2]) + 2000
            // Calendar months are zero-based, so BCD 0x03 becomes 2 for March.
            val month = bcdToInt(data[3]) - 1
            val day = bcdToInt(data[4])

            val hasData = year != 2000 || month > 0 || day > 0
            if (hasData && timestamp == null) {
                val dataDate: Calendar = Calendar.getInstance()
                dataDate.set(Calendar.YEAR, year)
                dataDate.set(Calendar.MONTH, month)
                dataDate.set(Calendar.DAY_OF_MONTH, day)
                // Only the date fields are set, so the hour, minute and second keep the current
                // time of day.
                timestamp = Timestamp.factory.fromMillis(dataDate.timeInMillis)
            }

            // Packet Footer
            val calorieOutdoor = data[5]
            val sleepIndex = data[6]
            // Byte comparison is signed, so 0x48 to 0x7F mean outdoor and 0x80 to 0xFF mean
            // indoor.
            val outdoorActivity = calorieOutdoor >= 0x48
            val isEndOfPacketData = sleepIndex == 0xFF.toByte()

            if (isEndOfPacketData) {
                // Activity is only added if end of packet
                if (cmd == 0x43.toByte()) {
                    when (outdoorActivity) {
                        true -> outdoorSteps += 15
                        false -> indoorSteps += 15
                    }
                }
            }
        }
        // The timestamp stays null when no packet carries a date, and empty input gives a null
        // timestamp with zero counts.
        return DetailedActivityForDay(timestamp, indoorSteps, outdoorSteps)
    }
}
