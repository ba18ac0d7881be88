/*
 * Shows a duration as hour, minute, second and optional hundredth pickers inside an OK/Cancel
 * dialog and reads it back either as a Duration or as a Float number of seconds. The caller sets
 * duration and useHundredths before initContent fills the pickers. getValue then reads every
 * picker, stores the result back into duration and scales it to seconds.
 */
package velrato.android.common.presentation.widget.dialog.duration

import android.content.Context
import android.view.View

import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.setGone
import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.picker.duration.HourPicker
import velrato.android.common.presentation.widget.picker.duration.HundredthOfSecondPicker
import velrato.android.common.presentation.widget.picker.duration.MinutePicker
import velrato.android.common.presentation.widget.picker.duration.SecondPicker
import velrato.android.aldeno.pro.teamwave.R

import kotlin.math.roundToInt

class DurationPickerDialog(context: Context) : OkCancelDialog(context), ValueFloatDialog {

    /**
     * Initial value that initContent shows; each readDurationFromPickers call overwrites it with
     * the picked value.
     */
    var duration: Duration = Duration.ZERO
    var useHundredths = true

    override fun getContentLayoutId(): Int = R.layout.duration_picker_dialog

    override fun initContent() {
        (findViewById<HourPicker>(R.id.hour_picker)).value = duration.hours
        (findViewById<MinutePicker>(R.id.minute_picker)).value = duration.minutes
        (findViewById<SecondPicker>(R.id.second_picker)).value = duration.seconds

        // When hundredths are off, the picker is reset to 0 and hidden, because
        // readDurationFromPickers reads it either way and would otherwise add a stale fraction.
        if (useHundredths) {
            (findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker)).value = duration.hundredths
            (findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker)).visibility = View.VISIBLE
        } else {
            findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).value = 0
            findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker).setGone()
        }
    }

    fun readDurationFromPickers(): Duration {
        // Picker input values are floats, so they are rounded to whole units; for example, 4.6
        // minutes becomes 5.
        val hours: Int = (findViewById<HourPicker>(R.id.hour_picker)).inputValue.roundToInt()
        val minutes: Int = (findViewById<MinutePicker>(R.id.minute_picker)).inputValue.roundToInt()
        val seconds: Int = (findViewById<SecondPicker>(R.id.second_picker)).inputValue.roundToInt()
        val hundredths: Int = (findViewById<HundredthOfSecondPicker>(R.id.hundredth_second_picker)).inputValue.roundToInt()

        duration = Duration(hours, minutes, seconds, hundredths)
        return duration
    }

    override fun getValue(): Float {
        val pickedDuration = readDurationFromPickers()
        // Works in hundredths so the two parts combine exactly. If getTotalSeconds returns 65 and
        // hundredths is 25, this gives 65 * 100 + 25 = 6525, and 6525 / 100 = 65.25 seconds.
        return (pickedDuration.getTotalSeconds() * 100 + pickedDuration.hundredths).toFloat() / 100
    }
}
