package velrato.android.common.presentation.widget.picker.formatter

import android.widget.NumberPicker
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.Language
import velrato.android.common.presentation.widget.picker.Increment

/**
 * Formats a picker's value using the supplied increment: the value is multiplied by the increment's step and
 * formatted with the increment's format.
 */
@StabilityInferred(parameters = 0)
open class IncrementFormatter(private val increment: Increment) : NumberPicker.Formatter {

    /**
     * The raw picker value is scaled by mFormatMultiplier before formatting, and the current app
     * locale sets separators such as the decimal mark.
     */
    override fun format(value: Int): String {
        return String.format(
            Language.getLocale(),
            increment.mFormat,
            (value * increment.mFormatMultiplier)
        )
    }

}
