package velrato.android.common.presentation.widget.picker.height

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.aldeno.pro.teamwave.R

/**
 * A picker that uses feet-inches as an imperial equivalent to metric height measurements
 */
@StabilityInferred(parameters = 0)
class HeightInchPicker(
    context: Context,
    attrs: AttributeSet // This constructor is needed to allow layout inflation to call this class.
) : IncrementPicker(context, attrs) {

    init {
        formatter = UnitIncrementFormatter(
            context.getString(R.string.length_imperial_inch_veryshort),
            Increment.defaultIncrement()
        )
        // 0 through 11 covers every inch left over below a full foot. A value of 12 would equal
        // one more foot, so the range stops at 11.
        minValue = 0
        maxValue = 11
    }
}
