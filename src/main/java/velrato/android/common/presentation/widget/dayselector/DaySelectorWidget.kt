package velrato.android.common.presentation.widget.dayselector

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.injection.CommonInjector
import java.text.DateFormatSymbols
import java.util.Calendar
import javax.inject.Inject

/**
 * A row of the seven weekdays, Monday first, each toggled by a tap. The selected days are
 * java.util.Calendar day-of-week values (Calendar.MONDAY ... Calendar.SUNDAY).
 */
class DaySelectorWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    private val daysInOrder = intArrayOf(
        Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
        Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY
    )

    private val dayViews = mutableListOf<TextView>()

    var selectedDays: MutableSet<Int> = mutableSetOf()
        set(value) {
            field = value
            updateDays()
        }

    init {
        orientation = HORIZONTAL
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)
        }
        val shortNames = DateFormatSymbols.getInstance().shortWeekdays
        for (day in daysInOrder) {
            val dayView = TextView(context).apply {
                text = shortNames[day]
                gravity = Gravity.CENTER
                setOnClickListener {
                    if (!selectedDays.remove(day)) {
                        selectedDays.add(day)
                    }
                    updateDays()
                }
            }
            addView(dayView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            dayViews.add(dayView)
        }
        updateDays()
    }

    fun setSelectedDays(days: IntArray) {
        selectedDays = days.toMutableSet()
    }

    private fun updateDays() {
        val selectedColor = if (isInEditMode) Color.BLUE else accentColor.color
        daysInOrder.forEachIndexed { index, day ->
            dayViews.getOrNull(index)?.setTextColor(if (day in selectedDays) selectedColor else Color.GRAY)
        }
    }
}
