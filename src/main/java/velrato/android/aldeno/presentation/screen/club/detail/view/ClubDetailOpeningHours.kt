package velrato.android.aldeno.presentation.screen.club.detail.view

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.aldeno.pro.teamwave.R
import java.util.Calendar
import java.util.Locale

/**
 * Custom view to render club opening hours.
 */
class ClubDetailOpeningHours(val mContext: Context, attrs: AttributeSet) : LinearLayout(mContext, attrs) {

    /**
     * ViewHolder for a single row of opening hours.
     *
     * @param itemView to be displayed
     */
    inner class OpeningHoursViewHolder(val itemView: View) {

        /**
         * Binds a week day and its opening hours to the row.
         *
         * @param weekDay The day of the week
         * @param openingHours The opening hours
         * @param highlighted True if the whole row is highlighted.
         * @param closed True if the club is closed on this day.
         */
        fun bind(weekDay: String, openingHours: String, highlighted: Boolean, closed: Boolean) {
            itemView.findViewById<TextView>(R.id.week_day).text = weekDay
            itemView.findViewById<TextView>(R.id.opening_hours).text = openingHours

            // A highlighted row keeps its hours text even when closed is true, because the closed
            // branch is only reached when the row is not highlighted.
            if (highlighted) {
                // The current typeface is passed in so only the weight changes and the font family
                // stays.
                itemView.findViewById<TextView>(R.id.week_day).setTypeface(itemView.findViewById<TextView>(R.id.week_day).typeface, Typeface.BOLD)
                itemView.findViewById<TextView>(R.id.opening_hours).setTypeface(itemView.findViewById<TextView>(R.id.opening_hours).typeface, Typeface.BOLD)
                itemView.findViewById<TextView>(R.id.week_day).setTextColor(ContextCompat.getColor(this@ClubDetailOpeningHours.context, R.color.fg_text_primary))
                itemView.findViewById<TextView>(R.id.opening_hours).setTextColor(ContextCompat.getColor(this@ClubDetailOpeningHours.context, R.color.fg_text_primary))
            } else if (closed) {
                // A closed day has its hours text replaced by the "closed" label, so the
                // openingHours argument is not shown.
                itemView.findViewById<TextView>(R.id.opening_hours).text = resources.getString(R.string.closed)
                itemView.findViewById<TextView>(R.id.opening_hours).setTextColor(ContextCompat.getColor(this@ClubDetailOpeningHours.context, R.color.fg_text_tertiary))
            }
        }

    }

    /**
     * Formats the time as HH:mm, or as hh:mm AM/PM when the device uses the 12-hour format.
     *
     * @param time The time to format
     */
    fun formatTime(time: Calendar): String {
        if (DateFormat.is24HourFormat(mContext)) {
            // Locale.ENGLISH keeps the digits ASCII and the pattern fixed whatever the device
            // locale is; for example 09:05.
            return String.format(Locale.ENGLISH, "%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE))
        } else {
            var hour = time.get(Calendar.HOUR)
            // Calendar.HOUR gives 0 for noon and midnight, and on a 12-hour clock these are shown
            // as 12, so 00:30 becomes "12:30 AM".
            if (hour == 0) {
                hour = 12
            }
            // The AM and PM labels are fixed English text and are not translated.
            return String.format(Locale.ENGLISH, "%02d:%02d %s", hour, time.get(Calendar.MINUTE), if (time.get(Calendar.AM_PM) == Calendar.PM) "PM" else "AM")
        }
    }
}
