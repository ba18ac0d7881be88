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
class HeightFeetPicker       /*
     * This constructor is needed to allow layout inflation to call this class.
     */ constructor(context: Context, attrs: AttributeSet) : IncrementPicker(context, attrs) {

    init {
        formatter = UnitIncrementFormatter(context.getString(R.string.length_imperial_feet_veryshort), Increment.defaultIncrement())
        // Only whole feet from 4 through 7 can be picked. Each value is labelled with the short
        // feet string, using the default increment for scaling.
        minValue = 4
        maxValue = 7
    }

}
