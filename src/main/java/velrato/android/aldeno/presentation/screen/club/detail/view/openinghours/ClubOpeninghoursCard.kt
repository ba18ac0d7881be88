/*
 * Builds the opening-hours list of a club detail card. Each opening period becomes one inflated
 * row, showing a localized, capitalized weekday name and its hours, with today's row flagged.
 * Every weekday without a period then gets a closed row inserted by day number. A notes row
 * follows when notes are present. setData drives the whole rebuild, while onCardShown installs the
 * card's main layout and title.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.openinghours

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.club.detail.view.ClubDetailOpeningHours
import velrato.android.aldeno.pro.teamwave.R
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class ClubOpeninghoursCard(
    context: Context,
    attributeSet: AttributeSet
) : BaseCardView(context, attributeSet) {

    private fun setOpeningHours(item: ClubOpeninghoursItem) {
        val openingHours = findViewById<ClubDetailOpeningHours>(R.id.club_opening_hours)
        val periodList = item.openingPeriods
        val notes = item.notes

        // Clearing first means a repeated setData replaces the rows instead of adding to them.
        openingHours.removeAllViews()

        val locale = Locale.getDefault()
        // weekdays is indexed by Calendar day constants, 1 for Sunday through 7 for Saturday, with
        // an empty entry at index 0 that the null-or-empty check skips.
        val localizedDays = DateFormatSymbols(locale).weekdays
        for (i in localizedDays.indices) {
            if (!localizedDays[i].isNullOrEmpty()) {
                // Capitalize the first letter of each day name.
                localizedDays[i] = localizedDays[i][0].uppercaseChar() + (localizedDays[i].substring(1))
            }
        }
        val daysList = mutableListOf<Int>()

        for ((index, period) in periodList.withIndex()) {
            val view = LayoutInflater.from(
                openingHours.context
            ).inflate(R.layout.widget_club_detail_opening_hours_item, openingHours, false)

            // When a() is true, the row shows the open-24h string instead of time ranges.
            val timeText = if (period.a()) {
                openingHours.resources.getString(R.string.clubinfo_opening_hours_open24h)
            } else {
                val timeBuilder = StringBuilder()
                // Each range in y becomes one "from - to" line, and lines are joined with
                // newlines, none after the last, so two ranges give two lines.
                for ((i, range) in period.y.withIndex()) {
                    var upperRange = openingHours.formatTime(range.y)
                    // Example: a range ending at midnight reads "18:00 - 24:00" instead of ending
                    // in 00:00; 12-hour devices keep the formatted text unchanged.
                    if (upperRange.startsWith("00:00") && DateFormat.is24HourFormat(openingHours.context)) {
                        // Put 24:00 on devices using the 24-hour format
                        upperRange = upperRange.replace("00:00", "24:00")
                    }
                    timeBuilder.append(
                        String.format(
                            "%s - %s",
                            openingHours.formatTime(range.x),
                            upperRange
                        )
                    )
                    if (i < period.y.size - 1) {
                        timeBuilder.append("\n")
                    }
                }
                timeBuilder.toString()
            }

            // Shifts period numbering to Calendar numbering: x = 1 gives 2 (Calendar Monday), and
            // x = 6 gives 7 (Saturday).
            var day = period.x + 1

            // Sunday is 7 in the period data but 1 in Calendar.
            if (period.x == 7) {
                day = 1
            }

            // Today is taken from the device calendar at the moment the row is bound.
            val isToday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == day)
            val viewHolder = openingHours.OpeningHoursViewHolder(view)
            val dayText = (localizedDays[day])
            viewHolder.bind(dayText, timeText, isToday,
                closed = false
            )

            openingHours.addView(view)
            // The recorded Calendar day numbers tell the closed-day pass below which days already
            // have a row.
            daysList.add(day)
        }

        // Each missing day becomes a closed row with no hours. Inserting by index keeps
        // Monday-first order only if the period rows are sorted and the missing days come before
        // them.
        for (dayNum in 1..7) {
            // Example: with periods only for Monday to Friday in order, Sunday (1) is appended
            // after Friday, then Saturday (7) is inserted at index 5, giving Monday through
            // Sunday.
            if (!daysList.contains(dayNum)) {
                // Show days without opening hours set
                val view = LayoutInflater.from(openingHours.context).inflate(R.layout.widget_club_detail_opening_hours_item, openingHours, false)

                val isToday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == dayNum)
                val viewHolder = openingHours.OpeningHoursViewHolder(view)
                val dayText = (localizedDays[dayNum])
                // Closed rows pass an empty time text and closed = true, while period rows pass
                // closed = false.
                viewHolder.bind(
                    dayText,
                    "",
                    isToday,
                    closed = true
                )
                openingHours.addView(view, dayNum - 2) // Monday (2) goes to index 0; Sunday (1) gives -1, which appends at the end
            }
        }

        // TextUtils.isEmpty is true for both null and "", so neither adds a notes row.
        if (!TextUtils.isEmpty(notes)) {
            val noteView = LayoutInflater.from(openingHours.context).inflate(R.layout.widget_club_detail_opening_notes, openingHours, false) as TextView
            noteView.text = notes
            openingHours.addView(noteView)
        }
    }

    // Need to inflate the main layout inside opening hours card
    @SuppressLint("InflateParams")
    override fun onCardShown() {
        // Inflated without a parent; setContentView is what attaches it to the card.
        val mainLayout = View.inflate(context, R.layout.view_holder_club_opening_hours_item, null)
        setContentView(mainLayout)
        setTitle(resources.getString(R.string.clubinfo_opening_hours))
    }

    override fun setupViews() {
        Injector.component(this).inject(this)
    }

    override fun updateContent() {
    }

    override fun hasContent() = true

    /**
     * Each call rebuilds every row from the given item.
     */
    fun setData(item: ClubOpeninghoursItem) = setOpeningHours(item)
}
