package velrato.android.common.presentation.widget.picker

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.base.BrandAwareNumberPicker
import velrato.android.common.presentation.widget.picker.formatter.IncrementFormatter
import kotlin.math.roundToInt

/**
 * A number picker over steps of an Increment: position n stands for the value n * step.
 */
open class IncrementPicker(context: Context?, attrs: AttributeSet?) : BrandAwareNumberPicker(context, attrs) {

    private var currentIncrement: Increment = Increment.defaultIncrement()
    private var currentFormatter: Formatter? = null

    var increment: Increment
        @JvmName("getIncrementProperty") get() = currentIncrement
        @JvmName("setIncrementProperty") set(value) {
            setIncrement(value)
        }

    var formatter: Formatter?
        @JvmName("getFormatterProperty") get() = currentFormatter
        @JvmName("setFormatterProperty") set(value) {
            currentFormatter = value
            setFormatter(value ?: IncrementFormatter(currentIncrement))
        }

    /** The chosen value: the picker's position times the step. */
    val inputValue: Float
        get() = value * currentIncrement.value

    fun setIncrement(increment: Increment) {
        currentIncrement = increment
    }

    /** Moves the picker to the position nearest to the value. */
    fun setValue(value: Float) {
        val position = (value / currentIncrement.value).roundToInt()
        setValue(position.coerceIn(minValue, maxValue))
    }

    /** Redraws the labels after the increment or formatter changed. */
    fun updateDisplayedValues() {
        currentFormatter?.let { setFormatter(it) }
        invalidate()
    }

    fun refreshDisplayedValues() = updateDisplayedValues()
}
