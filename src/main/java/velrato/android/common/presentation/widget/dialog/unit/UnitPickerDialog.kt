/*
 * Adds Kotlin-friendly names over the base picker's min, max, title and initial value. It also
 * keeps a unit label that is baked into the value formatter. Both setUnitLabel and setIncrement
 * rebuild the formatter from the label and the increment together, so either can be called first.
 */
package velrato.android.common.presentation.widget.dialog.unit

import android.content.Context
import velrato.android.common.presentation.widget.dialog.increment.IncrementPickerDialog
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.formatter.UnitIncrementFormatter

/** A number picker dialog whose values carry a unit label, e.g. "12.5 km". */
open class UnitPickerDialog(context: Context) : IncrementPickerDialog(context) {

    private var unitLabel: String? = null

    var max: Int
        get() = maxValue
        set(value) {
            maxValue = value
        }

    var min: Int
        get() = minValue
        set(value) {
            minValue = value
        }

    /** The unit label shown after each value. */
    var unitText: String?
        get() = unitLabel
        set(value) = setUnitLabel(value)

    var dialogTitle: String?
        get() = title
        set(value) {
            title = value
        }

    fun setUnitLabel(label: String?) {
        unitLabel = label
        formatter = UnitIncrementFormatter(label, increment)
    }

    /**
     * Renamed on the JVM so it does not clash with the setter of the inherited increment property
     * assigned below.
     */
    @JvmName("setIncrementWithUnit")
    fun setIncrement(increment: Increment) {
        this.increment = increment
        formatter = UnitIncrementFormatter(unitLabel, increment)
    }

    /** The value the picker starts at. */
    fun setInitialValue(value: Float) {
        initialValue = value
    }

    fun setValue(value: Float) = setInitialValue(value)
}
