/*
 * Decodes a two-packet day summary from the Go device into an ActivityForDay. The date, steps and
 * calories come from the header packet, and the distance and active minutes come from the data
 * packet. It returns null instead of a record when the date bytes are empty, so callers must
 * handle a missing day.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go

import velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder.ActivityForDayDecoder
import velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder.DataPacketDecoder
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDay
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDayBuilder
import kotlin.math.roundToInt

class ZallaFenGoActivityForDayDecoder : ActivityForDayDecoder() {

    override fun decode(vararg packets: ByteArray): ActivityForDay? {
        val header = packets[0]
        val data = packets[1]

        // Date bytes 3 to 5 of the header; the year is offset by 2000 and the month is shifted
        // down by one so it is zero-based.
        val year = DataPacketDecoder.bcdToInt(header[3]) + 2000
        val month = DataPacketDecoder.bcdToInt(header[4]) - 1
        val dayOfMonth = DataPacketDecoder.bcdToInt(header[5])

        val steps = readUInt24(header, 6)
        // Calories arrive in hundredths and are rounded, e.g. 12345 becomes 123; distance is in
        // hundredths of a kilometre, e.g. 250 becomes 2.5.
        val calories = (readUInt24(header, 12).toFloat() / 100f).roundToInt()
        val distance = readUInt24(data, 6).toFloat() / 100f
        // Big-endian 16-bit minutes from data bytes 9 and 10, e.g. 0x01, 0x2C gives 256 + 44 =
        // 300.
        val durationMinutes = (data[9].toInt() and 0xFF shl 8) + (data[10].toInt() and 0xFF)

        var activityForDay: ActivityForDay? = null

        // Skips headers whose three date bytes each decode to zero (year 2000, month -1, day 0),
        // leaving the result null.
        if ((year != 2000 || month != -1 || dayOfMonth != 0) && (year != 0 || month != 0 || dayOfMonth != 0)) {
            val activityBuilder = ActivityForDayBuilder()

            activityBuilder.type = header[2]
            activityBuilder.year = year
            activityBuilder.month = month
            activityBuilder.dayOfMonth = dayOfMonth
            activityBuilder.totalSteps = steps
            activityBuilder.calories = calories
            activityBuilder.distanceKm = distance
            activityBuilder.durationMinutes = durationMinutes

            activityForDay = ActivityForDay(activityBuilder)
        }

        return activityForDay
    }
}
