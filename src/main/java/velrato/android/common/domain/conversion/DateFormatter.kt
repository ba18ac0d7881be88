/*
 * Turns Timestamp values into display text with the platform date APIs. formatLocalized lets the
 * active Language locale adapt a DateFormat pattern, while formatEnglish uses the pattern
 * verbatim; both then pass through formatWithPattern with the timestamp in milliseconds.
 * getAddDayText picks a string resource by how the day relates to today and reuses formatLocalized
 * for other dates. The relative-time methods pass the span to DateUtils, measured against the
 * current clock.
 */
package velrato.android.common.domain.conversion

import android.content.Context
import android.text.format.DateUtils
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.pro.teamwave.R
import android.icu.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * This class converts a [Timestamp] to a [String].
 */
class DateFormatter @Inject constructor() {
    /**
     * Formatting patterns for [SimpleDateFormat].
     */
    enum class DateFormat(val format: String) {
        _1("d"),
        _1_JAN("d MMM"),
        _1_JAN_70("d MMM yy"),
        _1_JAN_1970("d MMM y"),
        _1_JANUARY("d MMMM"),
        _1_01_1970_HYPHENATED("d-M-y"),
        _01_01_1970_HYPHENATED("dd-MM-yyyy"),
        _1970_01_01_HYPHENATED("yyyy-MM-dd"),
        _1970_01_01_SLASHED("yyyy/MM/dd"),
        _THU("E"),
        _TH("E"),
        _THURSDAY("EEEE"),
        _THURSDAY_1_JANUARY("EEEE d MMMM"),
        _JANUARY("MMMM"),
        _JANUARY_1("MMMM d"),
        _TIME("HH:mm")
    }

    /**
     * Formats a [Timestamp] using the given [DateFormat], using the currently active locale.
     */
    fun formatLocalized(dateFormat: DateFormat, timestamp: Timestamp): String {
        val locale = Language.getLocale()
        // The enum pattern acts as a skeleton: the platform returns a pattern with the same fields
        // in the locale's order and separators, so in a US English locale "d MMM" comes back as
        // "MMM d".
        val bestFormat = android.text.format.DateFormat.getBestDateTimePattern(locale, dateFormat.format)
        return formatWithPattern(bestFormat, locale, timestamp.toMillis())
    }

    /**
     * Formats a [Timestamp] using the given [DateFormat] in English.
     */
    fun formatEnglish(dateFormat: DateFormat, timestamp: Timestamp): String {
        return formatWithPattern(dateFormat.format, Locale.ENGLISH, timestamp.toMillis())
    }

    fun formatWithPattern(bestFormat: String?, locale: Locale?, millis: Long): String {
        val sdf = SimpleDateFormat(bestFormat, locale)

        // For the short day pattern, the day name is cut to two characters.
        var dayShort = sdf.format(millis)
        // Truncation runs only when the pattern text is exactly "E"; for formatLocalized that is
        // the pattern returned by getBestDateTimePattern. min keeps substring in range when the
        // name is shorter than two characters.
        if (bestFormat == DateFormat._TH.format) {
            dayShort = dayShort.substring(0, Math.min(2, dayShort.length))
        }
        return dayShort
    }

    /**
     * Gets a string for '[Add] ([x]) [to date]' format.
     */
    fun getAddDayText(context: Context, day: Timestamp, integer: Int?): String {
        val resources = context.resources
        // A null, zero or negative count takes the branch without a number. Today is checked
        // before tomorrow and yesterday, and any other day uses the localized day-and-short-month
        // pattern.
        return if (integer != null && integer > 0) {
            if (day.isToday) {
                resources.getString(R.string.add_x_to_today, integer)
            } else if (day.isTomorrow) {
                resources.getString(R.string.add_x_to_tomorrow, integer)
            } else if (day.isYesterday) {
                resources.getString(R.string.add_x_to_yesterday, integer)
            } else {
                resources.getString(R.string.add_x_to_date_short, integer, formatLocalized(DateFormat._1_JAN, day))
            }
        } else {
            if (day.isToday) {
                resources.getString(R.string.add_to_today)
            } else if (day.isTomorrow) {
                resources.getString(R.string.add_to_tomorrow)
            } else if (day.isYesterday) {
                resources.getString(R.string.add_to_yesterday)
            } else {
                resources.getString(R.string.add_to_date_short, formatLocalized(DateFormat._1_JAN, day))
            }
        }
    }

    fun getRelativeTime(timestamp: Timestamp, format: Int): String {
        // A minimum resolution of 0 puts no lower bound on the unit DateUtils picks; format
        // carries DateUtils FORMAT_ flags.
        return DateUtils.getRelativeTimeSpanString(
            timestamp.toMillis(),
            System.currentTimeMillis(),
            0L,
            format
        ).toString()
    }

    fun getRelativeDayTime(timestamp: Timestamp): String {
        // With day resolution, spans are not reported in hours or minutes.
        return DateUtils.getRelativeTimeSpanString(
            timestamp.toMillis(),
            System.currentTimeMillis(),
            DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_WEEKDAY
        ).toString()
    }
}
