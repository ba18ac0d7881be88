/*
 * Builds seven equally wide day labels in the constructor, maps each Calendar day constant to its
 * label and keeps the chosen days in selectedDays. A click toggles its day in that set. Assigning
 * the set, directly or through setSelectedDays, repaints every label.
 */
package velrato.android.common.presentation.widget.dayselector

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.pro.teamwave.R
import java.text.DateFormatSymbols
import java.util.Calendar
import javax.inject.Inject

/**
 * A row of the seven weekdays, starting at the locale's first day of the week, each of which can
 * be toggled. Days are identified by their Calendar constant (Calendar.MONDAY ...).
 */
class DaySelectorWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @Inject lateinit var accentColor: AccentColor

    var selectedDays: MutableSet<Int> = mutableSetOf()
        set(value) {
            field = value
            updateAppearance()
        }

    private val dayViews = mutableMapOf<Int, TextView>()

    init {
        orientation = HORIZONTAL
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
        // Day names and the first weekday come from the default locale. shortWeekdays is indexed
        // by the Calendar constants 1 to 7.
        val shortWeekdays = DateFormatSymbols.getInstance().shortWeekdays
        val firstDay = Calendar.getInstance().firstDayOfWeek
        for (i in 0..6) {
            // Rotates the week to start at firstDay. With Monday (2) first, i = 0 gives (0 + 2 -
            // 1) % 7 + 1 = 2, and i = 6 gives (6 + 1) % 7 + 1 = 1, so Sunday comes last.
            val day = (i + firstDay - 1) % 7 + 1
            val dayView = TextView(context)
            dayView.text = shortWeekdays[day]
            dayView.gravity = Gravity.CENTER
            val padding = resources.getDimensionPixelSize(R.dimen.keyline1) / 2
            dayView.setPadding(0, padding, 0, padding)
            dayView.setOnClickListener {
                // remove returns false when the day was not selected, so the day is added instead.
                // The set changes in place without going through the setter, so the repaint is
                // called here.
                if (!selectedDays.remove(day)) {
                    selectedDays.add(day)
                }
                updateAppearance()
            }
            addView(dayView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            dayViews[day] = dayView
        }
        updateAppearance()
    }

    fun setSelectedDays(days: IntArray) {
        // Copies the array into a new set. Duplicates collapse, and numbers outside 1 to 7 are
        // kept but match no label.
        selectedDays = days.toMutableSet()
    }

    private fun updateAppearance() {
        // Selected days are white on the accent colour, the others plain text on no background.
        for ((day, dayView) in dayViews) {
            if (selectedDays.contains(day)) {
                // The layout editor skips injection, so it uses a fixed colour in place of the
                // accent colour.
                dayView.setBackgroundColor(if (isInEditMode) Color.DKGRAY else accentColor.getColor())
                dayView.setTextColor(Color.WHITE)
            } else {
                dayView.setBackgroundColor(Color.TRANSPARENT)
                dayView.setTextColor(ContextCompat.getColor(context, R.color.fg_text_tertiary))
            }
        }
    }
}
