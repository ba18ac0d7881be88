package velrato.android.common.presentation.widget.picker.height

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter
import velrato.android.aldeno.pro.teamwave.R

/**
 * A picker to use for metric height measurements.
 */
@StabilityInferred(parameters = 0)
class HeightMetricPicker : IncrementPicker
/*
     * This constructor is needed to allow layout inflation to call this class.
     */
{
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        formatter = UnitIncrementFormatter(context.getString(R.string.cm), Increment.defaultIncrement())
        // Heights from 30 through 250 are labelled with the cm string. Unlike the imperial
        // pickers, the picker's own increment is also set to the default.
        minValue = 30
        maxValue = 250
        increment = Increment.defaultIncrement()
    }
}
