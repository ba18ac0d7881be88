/*
 * Converts between a duration in seconds and four child pickers for hours, minutes, seconds and
 * hundredths, inflated from a layout and found by id. The value setter splits the seconds into a
 * Duration and pushes it to the children. The getter reads the children back into the same
 * duration field. The layout must be inflated before updatePickers runs, because findViewById only
 * finds children already added.
 */
package velrato.android.common.presentation.widget.picker.duration

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.gone
import velrato.android.aldeno.pro.teamwave.R
import kotlin.math.roundToInt

class DurationPicker(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    // By default, the hundredth of a second picker is enabled
    var hundredthOfSecondEnabled: Boolean = true

    /**
     * Overwritten both by the value setter and by every getDurationFromInput call, including each
     * read of value.
     */
    var duration: Duration = Duration.ZERO

    init {
        inflate(context, R.layout.widget_duration_picker, this)

        updatePickers()
    }

    var value: Float
        get() {
            val input = getDurationFromInput()
            // Scales to hundredths and back: a Duration whose getTotalSeconds() is 75 with 25
            // hundredths gives (7500 + 25) / 100 = 75.25.
            return (input.getTotalSeconds() * 100 + input.hundredths).toFloat() / 100
        }
        set(durationInSeconds) {
            // Values above one day and values of zero or less both become ZERO; 90061.5 gives 0 h
            // 0 min 0 s.
            if (durationInSeconds > 86400.0f) {
                duration = Duration.ZERO
            } else if (durationInSeconds <= 0.0f) {
                duration = Duration.ZERO
            } else {
                // Rounds to hundredths, then integer division drops them. For 3725.678: 372567.8
                // rounds to 372568, giving 3725 seconds, which is 1 h, 2 min and 5 s.
                val seconds = (durationInSeconds * 100.0f).roundToInt() / 100
                val hours = seconds / 3600
                val minutes = seconds % 3600 / 60
                val secondsOfMinute = seconds % 60
                // Taken from the same rounded value, so 3725.678 gives 68 hundredths.
                val hundredthOfSecond = (durationInSeconds * 100.0f).roundToInt() % 100

                duration = Duration(hours, minutes, secondsOfMinute, hundredthOfSecond)
            }
            // Runs in every branch, so the children always show the new duration.
            updatePickers()
        }

    fun updatePickers() {
        findViewById<HourPicker>(R.id.hour_picker).value = duration.hours
        findViewById<MinutePicker>(R.id.minute_picker).value = duration.minutes
        findViewById<SecondPicker>(R.id.second_picker).value = duration.seconds

        // When disabled, the hundredth picker is set to 0 and passed to the gone() extension, so a
        // later read of value takes 0 hundredths from it.
        if (hundredthOfSecondEnabled) {
            findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).value = duration.hundredths
            findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).visibility = VISIBLE
        } else {
            findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).value = 0
            findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).gone()
        }
    }

    fun getDurationFromInput(): Duration {
        // Each child's inputValue is rounded to the nearest whole number, and the result is stored
        // back into duration.
        duration = Duration(
            hours = findViewById<HourPicker>(R.id.hour_picker).inputValue.roundToInt(),
            minutes = findViewById<MinutePicker>(R.id.minute_picker).inputValue.roundToInt(),
            seconds = findViewById<SecondPicker>(R.id.second_picker).inputValue.roundToInt(),
            hundredths = findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).inputValue.roundToInt(),
        )
        return duration
    }
}
