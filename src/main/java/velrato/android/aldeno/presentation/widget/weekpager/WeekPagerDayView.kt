/*
 * Builds one tappable day cell for a week strip: the constructor inflates the day layout, injects
 * the brand color and date formatter, fills both the unselected and selected panels with the same
 * day name and number, colors the text by the day's position relative to today and forwards taps
 * on the day container to listener. Selection is driven from outside: showSelected swaps the
 * panels and setIndicatorState updates both panels' indicator images together, while selected
 * stays readable so the owning page can find the current day.
 */
package velrato.android.aldeno.presentation.widget.weekpager

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndRemove
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.makeVisible
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A single day view that is inside a week pager.
 */
@SuppressLint("ViewConstructor") // This is not supposed to be used inside XMLs
class WeekPagerDayView(context: Context,
                       timestamp: Timestamp,
                       hasIndicators: Boolean) : LinearLayout(context) {

    /**
     * Both injected fields are filled by the inject call in init, so nothing in init may read them
     * before that call has run.
     */
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Assigned once in init, before updateTextColors reads it; the owning fragment also reads it
     * to match days and to build indicator keys.
     */
    lateinit var dayTimestamp: Timestamp
    /**
     * Set true by showSelected and set back to false only by the fragment when it deselects this
     * day.
     */
    @JvmField
    var selected: Boolean = false

    /**
     * Must be assigned before the first tap, because the click handler reads this lateinit
     * property and reading it while unset throws.
     */
    lateinit var listener: Listener

    init {
        // Inflates into this view itself, so every findViewById below resolves children of the day
        // layout.
        View.inflate(getContext(), R.layout.view_schedule_timeline_day, this)
        Injector.viewComponent(this).inject(this)

        dayTimestamp = timestamp

        // Without indicators, setIndicatorState is never called, so the number text keeps its size
        // from the layout instead of being set to text_body_1.
        if (hasIndicators) {
            setIndicatorState(WeekDayIndicatorState.INVISIBLE)
        }

        // Set the text on all TextViews
        val dayName = dateFormatter.formatLocalized(DateFormatter.DateFormat._TH, timestamp)
        findViewById<TextView>(R.id.day_name).text = dayName
        findViewById<TextView>(R.id.day_number).text = dateFormatter.formatEnglish(DateFormatter.DateFormat._1, timestamp)
        findViewById<TextView>(R.id.selected_day_name).text = dayName
        findViewById<TextView>(R.id.selected_day_number).text = dateFormatter.formatEnglish(DateFormatter.DateFormat._1, timestamp)

        updateTextColors()

        findViewById<ConstraintLayout>(R.id.day_container).setOnDebouncedClickListener { listener.onClick() }
    }

    /**
     * One-way switch: the unselected panel fades out of the layout, so deselection has to
     * rebuild visibility from outside, as WeekPagerFragment.deselectPreviousDay does.
     */
    fun showSelected() {
        selected = true

        // Swap the panels between selected and unselected
        findViewById<LinearLayout>(R.id.unselected_state).fadeOutAndRemove(100)
        // Alpha is zeroed before fadeIn so the panel starts fully transparent; the oval background
        // is tinted with the brand color as it is at call time.
        findViewById<LinearLayout>(R.id.selected_state).alpha = 0f
        findViewById<LinearLayout>(R.id.selected_state).background = ContextCompat.getDrawable(context, R.drawable.rounded_corners_oval_layout)
        findViewById<LinearLayout>(R.id.selected_state).backgroundTintList = ColorStateList.valueOf(primaryColor.getColor())
        findViewById<LinearLayout>(R.id.selected_state).fadeIn(100)
    }

    /**
     * Picks colors from dayTimestamp: today uses the brand color for both name and number, a
     * future day gets secondary for the name and primary for the number, and a past day gets
     * secondary for both. Only the unselected panel's TextViews are recolored; the fragment calls
     * this again after it deselects a day.
     */
    fun updateTextColors() {
        // We use the primary color for today's text items
        val textColor: Int
        val numberTextColor: Int

        if (dayTimestamp.isToday) {
            textColor = primaryColor.getColor()
            numberTextColor = primaryColor.getColor()

        } else {
            // We always use the secondary text color for the label (eg "WED")
            textColor = ContextCompat.getColor(context, R.color.fg_text_secondary)

            // Use a dynamic value for this, depending on whether the day is before today or after today
            numberTextColor = if (dayTimestamp.isAfterToday) {
                ContextCompat.getColor(context, R.color.fg_text_primary)
            } else {
                ContextCompat.getColor(context, R.color.fg_text_secondary)
            }
        }

        findViewById<TextView>(R.id.day_name).setTextColor(textColor)
        findViewById<TextView>(R.id.day_number).setTextColor(numberTextColor)
    }

    /**
     * Resets both number TextViews to text_body_1 on every call, whatever the state, then changes
     * the indicator in both panels in step so it looks the same whether or not the day is
     * selected.
     */
    fun setIndicatorState(indicatorState: WeekDayIndicatorState) {
        val textSize = resources.getDimension(R.dimen.text_body_1)
        findViewById<TextView>(R.id.day_number).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        findViewById<TextView>(R.id.selected_day_number).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        when (indicatorState) {
            WeekDayIndicatorState.INVISIBLE -> {
                findViewById<BrandAwareImageView>(R.id.day_indicator).makeInvisible()
                findViewById<ImageView>(R.id.selected_day_indicator).makeInvisible()
            }
            WeekDayIndicatorState.OPEN -> {
                findViewById<BrandAwareImageView>(R.id.day_indicator).setImageResource(R.drawable.empty_indicator)
                findViewById<ImageView>(R.id.selected_day_indicator).setImageResource(R.drawable.empty_indicator)
                findViewById<BrandAwareImageView>(R.id.day_indicator).makeVisible()
                findViewById<ImageView>(R.id.selected_day_indicator).makeVisible()
            }
            WeekDayIndicatorState.CLOSED -> {
                findViewById<BrandAwareImageView>(R.id.day_indicator).setImageResource(R.drawable.filled_indicator)
                findViewById<ImageView>(R.id.selected_day_indicator).setImageResource(R.drawable.filled_indicator)
                findViewById<BrandAwareImageView>(R.id.day_indicator).makeVisible()
                findViewById<ImageView>(R.id.selected_day_indicator).makeVisible()
            }
        }
    }

    /**
     * Receives one callback per tap on the day container; the fragment installs a separate
     * implementation for each day.
     */
    interface Listener {
        fun onClick()
    }

    /**
     * INVISIBLE hides both indicators, OPEN shows the empty indicator drawable and CLOSED shows
     * the filled one.
     */
    enum class WeekDayIndicatorState {
        INVISIBLE,
        OPEN,
        CLOSED;
    }
}
