/*
 * Recomputes total inches when the inch field changes. It adds twelve per foot from the feet
 * field, caps the total at 95, derives truncated centimetres, then rewrites both imperial fields.
 */
package velrato.android.aldeno.presentation.screen.onboarding.height.view

import android.text.Editable
import android.text.TextWatcher
import velrato.android.common.domain.conversion.LengthConverter
import kotlinx.android.synthetic.main.fragment_intake_height.*

class InchTextWatcher(private val fragment: HeightIntakeFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        if (!fragment.isUpdatingText) {
            p0?.let {
                try {
                    // If the feet field is empty or non-numeric, toInt throws and this edit is
                    // dropped.
                    val totalFeet = fragment.feet_input.editableText.toString().toInt()
                    fragment.totalInches = totalFeet * 12 + it.toString().toInt()
                    if (fragment.totalInches > 95) fragment.totalInches = 95
                    fragment.cmValue = LengthConverter.inchesToCm(fragment.totalInches.toFloat()).toInt()
                    // Rewriting normalises overflow: typing 14 inches with 5 feet gives 74, which
                    // is shown as 6 feet 2 inches.
                    fragment.showImperialValues()
                } catch (e: NumberFormatException) {
                    // Do nothing
                }
            }
        }
    }
}
