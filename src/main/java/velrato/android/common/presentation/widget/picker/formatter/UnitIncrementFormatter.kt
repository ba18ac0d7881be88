package velrato.android.common.presentation.widget.picker.formatter

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.presentation.widget.picker.Increment

/**
 * Formats output to include a unit of measurement with the given increment
 */
@StabilityInferred(parameters = 0)
class UnitIncrementFormatter(private val unit: String?, increment: Increment?) :
    IncrementFormatter(increment!!) {

    /**
     * The unit follows the number after a single space. A null unit prints as "null". Construction
     * throws if the increment is null.
     */
    override fun format(value: Int): String {
        return String.format("%s %s", super.format(value), unit)
    }

}
