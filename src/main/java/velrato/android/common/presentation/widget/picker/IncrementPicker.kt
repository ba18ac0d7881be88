package velrato.android.common.presentation.widget.picker

import android.content.Context
import android.util.AttributeSet
import velrato.android.common.presentation.widget.picker.base.BrandAwareNumberPicker
import velrato.android.common.presentation.widget.picker.formatter.IncrementFormatter
import kotlin.math.roundToInt

/**
 * A number picker over steps of an Increment: position n stands for the value n * step. Its bounds are
 * given as values, as its callers give them, and kept as positions for the current step.
 */
open class IncrementPicker(context: Context?, attrs: AttributeSet?) : BrandAwareNumberPicker(context, attrs) {

    private var currentIncrement: Increment = Increment.defaultIncrement()
    private var currentFormatter: Formatter? = null
    private var minBound = 0
    private var maxBound = 0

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
        applyBounds()
    }

    override fun setMinValue(minValue: Int) {
        minBound = minValue
        applyBounds()
    }

    override fun setMaxValue(maxValue: Int) {
        maxBound = maxValue
        applyBounds()
    }

    private fun applyBounds() {
        super.setMaxValue((maxBound / currentIncrement.value).roundToInt())
        super.setMinValue((minBound / currentIncrement.value).roundToInt())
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
