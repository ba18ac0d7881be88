/*
 * Recomputes total inches when the feet field changes. It combines the feet with the current inch
 * field, caps the total at 95, derives truncated centimetres, then rewrites both imperial fields.
 */
package velrato.android.aldeno.presentation.screen.onboarding.height.view

import android.text.Editable
import android.text.TextWatcher
import velrato.android.common.domain.conversion.LengthConverter
import kotlinx.android.synthetic.main.fragment_intake_height.*

class FeetTextWatcher(private val fragment: HeightIntakeFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        if (!fragment.isUpdatingText) {
            p0?.let {
                try {
                    // Reads the other field directly, so if the inch field is empty or
                    // non-numeric, toInt throws and this feet edit is dropped.
                    val inchValue = fragment.inch_input.editableText.toString().toInt()
                    fragment.totalInches = it.toString().toInt() * 12 + inchValue
                    // The cap of 95 inches is shown as 7 feet 11 inches once showImperialValues
                    // splits it.
                    if (fragment.totalInches > 95) fragment.totalInches = 95
                    fragment.cmValue = LengthConverter.inchesToCm(fragment.totalInches.toFloat()).toInt()
                    fragment.showImperialValues()
                } catch (e: NumberFormatException) {
                    // Do nothing
                }
            }
        }
    }
}
