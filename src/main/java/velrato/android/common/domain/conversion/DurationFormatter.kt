/*
 * Renders a Duration as text in a style chosen by DurationFormat. The worded styles take unit
 * labels and plural forms from the injected ResourceRetriever, which must be set before format
 * runs. The technical styles build zero-padded clock text from the Duration fields.
 * formatTechnical serves two styles, and formatForDisplay picks between two format styles by total
 * length.
 */
package velrato.android.common.domain.conversion

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * This class converts a [Duration] to a [String].
 */
class DurationFormatter @Inject constructor() {

    @Inject lateinit var resourceRetriever: ResourceRetriever

    enum class DurationFormat {
        NORMAL,
        SHORT,
        VERY_SHORT,
        VERY_SHORT_WITH_HOUR_TEXT,
        TECHNICAL,
        TECHNICAL_SHORT,
        TECHNICAL_MINUTES_SECONDS
    }

    /**
     * Returns a formatted [String] of the given [Duration], using the given [DurationFormat].
     *
     * [smallestUnit] sets the smallest unit that is shown.
     */
    fun format(duration: Duration, format: DurationFormat, smallestUnit: TimeUnit = TimeUnit.SECONDS): String {
        var durationString = ""
        // smallestUnit is honoured only by NORMAL, SHORT and the under-90-minute part of
        // VERY_SHORT; the other styles ignore it.
        when (format) {
            // NORMAL and SHORT share one path and differ only in which plural resources supply the
            // words. Each part is skipped when its field is zero, and a space goes only between
            // parts that are present, so 1 h 0 min 5 s gives the hours text and the seconds text
            // separated by one space.
            DurationFormatter.DurationFormat.NORMAL, DurationFormatter.DurationFormat.SHORT -> {
                val hoursResource: Int
                val minutesResource: Int
                val secondsResource: Int
                if (format == DurationFormat.SHORT) {
                    hoursResource = R.plurals.duration_hours_short
                    minutesResource = R.plurals.duration_minutes_short
                    secondsResource = R.plurals.duration_seconds_short
                } else {
                    hoursResource = R.plurals.duration_hours
                    minutesResource = R.plurals.duration_minutes
                    secondsResource = R.plurals.duration_seconds
                }

                if (duration.hours > 0) {
                    durationString = resourceRetriever.getQuantityStringWithAmount(hoursResource, duration.hours, duration.hours)
                }
                // If only hours should be displayed.
                if (smallestUnit == TimeUnit.HOURS) {
                    return durationString
                }

                if (duration.minutes > 0) {
                    if (durationString.isNotEmpty()) {
                        durationString += " "
                    }
                    durationString += resourceRetriever.getQuantityStringWithAmount(minutesResource, duration.minutes, duration.minutes)
                }
                // If only minutes should be displayed.
                if (smallestUnit == TimeUnit.MINUTES) {
                    return durationString
                }

                // Add the seconds (if they are set).
                if (duration.seconds > 0) {
                    if (durationString.isNotEmpty()) {
                        durationString += " "
                    }
                    durationString += resourceRetriever.getQuantityStringWithAmount(secondsResource, duration.seconds, duration.seconds)
                }
            }
            DurationFormatter.DurationFormat.VERY_SHORT -> {
                // From 90 minutes on, only show hours and minutes.
                if (duration.getTotalMinutes() >= 90) {
                    // At 90 total minutes or more, seconds are not shown; 30 seconds or more add
                    // one to the minute field held in seconds. So 1 h 45 min 40 s gives 1 with the
                    // hours label, a space, and 46 with the minutes label.
                    if (duration.hours > 0) {
                        durationString = "${duration.hours}${resourceRetriever.getString(R.string.duration_hours_veryshort)}"
                    }
                    var seconds: Int = duration.minutes
                    if (duration.seconds >= 30) {
                        seconds += 1
                    }

                    durationString = "$durationString $seconds${resourceRetriever.getString(R.string.duration_minutes_veryshort)}"
                } else {
                    // Below 90 minutes the hours fold into the total-minute count, e.g. 1 h 10 min
                    // 5 s shows 70 with the minutes label, then 5 with the seconds label.
                    if (duration.getTotalMinutes() > 0) {
                        durationString += "${duration.getTotalMinutes()}${resourceRetriever.getString(R.string.duration_minutes_veryshort)}"
                    }
                    // If only minutes should be displayed.
                    if (smallestUnit == TimeUnit.MINUTES) {
                        return durationString
                    }

                    if (durationString.isNotEmpty()) {
                        durationString += " "
                    }

                    if (duration.seconds > 0) {
                        durationString += "${duration.seconds}${resourceRetriever.getString(R.string.duration_seconds_veryshort)}"
                    }
                }
            }
            DurationFormatter.DurationFormat.VERY_SHORT_WITH_HOUR_TEXT -> {
                if (duration.hours > 0) {
                    durationString = "${duration.hours}${resourceRetriever.getString(R.string.duration_hours_veryshort)}"
                }
                // Minutes are always two digits after the optional hours part, e.g. 2 h 5 min
                // gives 2, the very-short hours label, a space and 05; seconds are not shown.
                durationString = "$durationString ${"%02d".format(duration.minutes)}"
            }
            DurationFormatter.DurationFormat.TECHNICAL -> {
                durationString = formatTechnical(duration)
            }
            DurationFormatter.DurationFormat.TECHNICAL_SHORT -> {
                // Every "00:" is removed from the technical text, so 00:05:30 becomes 05:30 and
                // 00:00:45 becomes 45, which the colon below turns into :45.
                durationString = formatTechnical(duration).replace("00:", "")
                if (duration.getTotalSeconds() < 60) {
                    // Below one minute, prefix a colon.
                    durationString = ":$durationString"
                }
            }
            DurationFormatter.DurationFormat.TECHNICAL_MINUTES_SECONDS -> {
                // Hours are folded into the minute count, so 1 h 2 min 3 s gives 62:03.
                durationString = "%02d:%02d".format(duration.getTotalMinutes(), duration.seconds)
            }
        }
        return durationString
    }

    fun formatTechnical(duration: Duration): String {
        // The fraction is appended only when hundredths is above zero, e.g. 1 min 2 s and 5
        // hundredths gives 00:01:02.05.
        return if (duration.hundredths > 0) {
            "%02d:%02d:%02d.%02d".format(duration.hours, duration.minutes, duration.seconds, duration.hundredths)
        } else {
            "%02d:%02d:%02d".format(duration.hours, duration.minutes, duration.seconds)
        }
    }

    /**
     * Format for over or under 1h30min. Below 1h30min we use 01:30 minutes format and above we use 1:30 hours.
     */
    fun formatForDisplay(duration: Duration): String {
        val totalSeconds = duration.getTotalSeconds()
        // Bounds in seconds: 0 or less gives a fixed 00:00, under 5400 gives minutes:seconds such
        // as 45:10, and 5400 or more uses the hours-and-padded-minutes style.
        return when {
            totalSeconds <= 0 -> "00:00"
            totalSeconds < 90 * 60 -> format(duration, DurationFormatter.DurationFormat.TECHNICAL_MINUTES_SECONDS)
            else -> format(duration, DurationFormatter.DurationFormat.VERY_SHORT_WITH_HOUR_TEXT)
        }
    }

}
