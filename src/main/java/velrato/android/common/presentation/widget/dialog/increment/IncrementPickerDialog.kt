/*
 * Wraps an IncrementPicker in an OK/Cancel dialog and exposes its current value as a float.
 * Callers set the range, increment, start value and optional formatter through the properties
 * before the content is built. initContent copies them into the picker, and getValue reads the
 * picker back.
 */
package velrato.android.common.presentation.widget.dialog.increment

import android.content.Context
import android.view.View
import velrato.android.common.presentation.widget.dialog.ValueFloatDialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.common.presentation.widget.picker.IncrementPicker
import velrato.android.common.presentation.widget.picker.formatter.IncrementFormatter
import velrato.android.aldeno.pro.teamwave.R

open class IncrementPickerDialog(context: Context): OkCancelDialog(context), ValueFloatDialog {
    lateinit var incrementPicker: IncrementPicker

    var increment: Increment = Increment.getDefault()
    var minValue: Int = 0
    var maxValue: Int = 0
    /**
     * Java callers see this setter as assignInitialValue instead of the default setter name.
     */
    @set:JvmName("assignInitialValue")
    var initialValue: Float = 0f
    var formatter: IncrementFormatter? = null

    override fun initContent() {
        incrementPicker = findViewById<View>(R.id.number_picker) as IncrementPicker

        incrementPicker.minValue = minValue
        incrementPicker.maxValue = maxValue
        incrementPicker.setIncrement(increment)
        // Without a custom formatter, one is built from the current increment.
        if (formatter != null) {
            incrementPicker.setFormatter(formatter!!)
        } else {
            incrementPicker.setFormatter(IncrementFormatter(increment))
        }
        incrementPicker.updateDisplayedValues()
        // The value is set last, after the range, increment and displayed values are in place.
        incrementPicker.setValue(initialValue)
        incrementPicker.hideKeyboard()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.single_unit_picker
    }

    /**
     * Calling this before initContent throws, because incrementPicker is lateinit and is only
     * assigned there.
     */
    override fun getValue(): Float {
        return incrementPicker.inputValue
    }
}
