package velrato.android.aldeno.presentation.screen.settings.notification.model

import android.content.Context
import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

/**
 * A class that maps the different reminder time options (minutes up to a day in advance)
 * to their time in seconds.
 *
 * @property timeInSeconds      the time in advance in seconds.
 * @property nameResId          the resource id for a string literal that will be formatted with a time units that
 *                              represents the time in advance e.g. "1" or "15" minutes/hours/days
 */
@Suppress("MagicNumber")
enum class ReminderInAdvance(val timeInSeconds: Long, @StringRes val nameResId: Int) {
    FIVE_MINUTES(300, R.string.x_minutes_before_class),
    FIFTEEN_MINUTES(900, R.string.x_minutes_before_class),
    THIRTY_MINUTES(1800, R.string.x_minutes_before_class),
    ONE_HOUR(3600, R.string.x_hour_before_class),
    ONE_DAY(86400, R.string.x_day_before_class);

    /**
     * @return the localized string that will be shown onscreen
     */
    fun toDisplayableString(context: Context): String {
        return when(this) {
            // Divides by the unit's size, so 900 seconds gives 15 and 86400 gives 1, filling the
            // number into the string.
            FIVE_MINUTES, FIFTEEN_MINUTES, THIRTY_MINUTES -> context.getString(nameResId, timeInSeconds / 60)
            ONE_HOUR -> context.getString(nameResId, timeInSeconds / 3600)
            ONE_DAY -> context.getString(nameResId, timeInSeconds / 86400)
        }
    }

    companion object {

        /**
         * Lookup from seconds back to the option, e.g. 3600 to ONE_HOUR; keys are unique because
         * every entry has a different time.
         */
        val map = ReminderInAdvance.values().associateBy(ReminderInAdvance::timeInSeconds)
    }
}
