package velrato.android.common.domain.conversion

import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Holds a duration split into hours, minutes, seconds and hundredths of a second.
 */
class Duration : Serializable {
    constructor(hours: Int, minutes: Int, seconds: Int, hundredths: Int) {
        this.hours = hours
        this.minutes = minutes
        this.seconds = seconds
        this.hundredths = hundredths
    }

    /**
     * Out-of-range durations leave every field at 0, because setDuration returns early.
     */
    constructor(duration: Long, unit: TimeUnit) {
        setDuration(duration, unit)
    }

    @JvmField var hours: Int = 0
    @JvmField var minutes: Int = 0
    @JvmField var seconds: Int = 0

    /**
     * For example 1:08 h = 68 min, not 176 min.
     */
    fun getTotalMinutes(): Int {
        val floatSeconds = getTotalSeconds().toFloat()
        // Whole minutes only, e.g. 1 h 8 min 59 s gives 68.
        return Math.floor(floatSeconds.div(60).toDouble()).toInt()
    }

    fun getTotalSeconds(): Int {
        // Hundredths are not counted.
        return (TimeUnit.HOURS.toSeconds(hours.toLong()) + TimeUnit.MINUTES.toSeconds(minutes.toLong()) + seconds).toInt()
    }

    /**
     * A number of hundredth of a second (e.g. 0, 25, 56, 75)
     */
    @JvmField var hundredths: Int = 0

    companion object {

        @JvmField
        val ZERO = Duration(0, 0, 0, 0)
    }

    /**
     * Above 15 minutes, rounds the total minutes up to the next multiple of 5.
     */
    fun getRoundedMinutes(): Int {
        var totalMinutes = getTotalMinutes()
        // 15 minutes and below are returned unchanged.
        if (totalMinutes > 15) {
            var remainder: Int = totalMinutes % 5
            // Any remainder becomes a full step of 5, e.g. 17 gives 20 and 20 stays 20.
            remainder = if (remainder == 0) 0 else 5
            totalMinutes = totalMinutes - totalMinutes % 5 + remainder
        }
        return totalMinutes
    }

    /**
     * This sets the duration, taken in the given [TimeUnit].
     *
     * Durations that are not positive or longer than 24 hours are ignored.
     */
    fun setDuration(duration: Long, unit: TimeUnit) {
        // Truncates to whole seconds, so 1500 ms counts as 1 second; the Int cast can overflow for
        // very large inputs before the range check.
        val totalSeconds = unit.toSeconds(duration).toInt()
        // Exactly 24 hours is accepted; fields keep their previous values when rejected.
        if (totalSeconds > TimeUnit.DAYS.toSeconds(1) || totalSeconds <= 0) {
            return
        }
        hours = totalSeconds / (60 * 60)
        minutes = totalSeconds % (60 * 60) / 60
        seconds = totalSeconds % 60
        // totalSeconds is a whole number, so this is always 0.
        hundredths = (totalSeconds % 1 * 100f).roundToInt()
    }

    /**
     * Sets this duration to [Duration.getRoundedMinutes].
     */
    fun roundMinutes() {
        // A result of 0 minutes is rejected by setDuration, leaving the fields as they were.
        setDuration(getRoundedMinutes().toLong(), TimeUnit.MINUTES)
    }
}
