/*
 * Picker for the hours column of DurationPicker. It labels values with the very short hours string
 * through a UnitIncrementFormatter that uses the default Increment.
 */
package velrato.android.common.presentation.widget.picker.duration

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.aldeno.pro.teamwave.R

class HourPicker(context: Context, attrs: AttributeSet?) :
    IncrementPicker(context, attrs) {
    init {
        setFormatter(
            UnitIncrementFormatter(
                context.getString(R.string.duration_hours_veryshort),
                Increment.defaultIncrement(),
            ),
        )
        // Caps hours at 23, the last whole hour within one day.
        this.setMaxValue(23)
    }
}
