/*
 * Turns typed centimetres into the fragment's shared height state, capping the value at 250 and
 * mirroring it as whole inches.
 */
package velrato.android.aldeno.presentation.screen.onboarding.height.view

import android.text.Editable
import android.text.TextWatcher
import velrato.android.common.domain.conversion.LengthConverter

class CmTextWatcher(private val fragment: HeightIntakeFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
    override fun afterTextChanged(p0: Editable?) {
        // Skipped while the fragment writes text itself, so the rewrite done by showCmValue does
        // not re-enter this watcher.
        if (!fragment.isUpdatingText) {
            p0?.let {
                try {
                    // Empty or non-numeric text throws before any assignment, so cmValue and
                    // totalInches keep their previous values.
                    fragment.cmValue = it.toString().toInt()
                    if (fragment.cmValue > 250) fragment.cmValue = 250
                    fragment.totalInches = LengthConverter.cmToInches(fragment.cmValue.toFloat()).toInt()
                    fragment.showCmValue()
                } catch (e: NumberFormatException) {
                    // Do nothing
                }
            }
        }
    }
}
