package app.dialog.user

import android.view.View
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.domain.conversion.LengthConverter
import velrato.android.common.presentation.dialog.UserHeightDialogFragment

class HeightUnitToggleListener(val fragment: UserHeightDialogFragment, val branch: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when(branch) {
      // The listener property is never initialized here, so this always fails
      0-> throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
        else -> {
            val unit1 = HeightUnit.CM

            // Any unit other than cm is handled as inch in the else branch below.
            if (fragment.currentHeightUnit == unit1) {
                // Switching from cm to inch
                val unit = HeightUnit.INCH

                val currentCmHeight = fragment.cmValue
                val currentInchHeight = fragment.inchValue

                val newCmHeight = currentCmHeight
                // Converts only when the cm picker differs from the stored cm height, so an
                // unedited value keeps its inch reading instead of drifting through a rounding
                // round-trip.
                val newInchHeight = if (newCmHeight != fragment.currentHeightInCm.value) { // The cm value was changed, so convert it
                    // The converted value is cut toward zero by toInt, not rounded.
                    LengthConverter.cmToInches(newCmHeight.toFloat()).toInt()
                } else { // The cm value is unchanged, keep the inch value without conversion
                    currentInchHeight
                }

                fragment.currentHeightUnit = unit
                // Both heights are stored on every toggle so that the next toggle back can detect
                // whether the value was edited.
                fragment.currentHeightInCm = Height(newCmHeight, unit1)
                fragment.currentHeightInInch = Height(newInchHeight, unit)

                fragment.refreshHeightPickers()
            } else {
                // Switching from inch to cm

                val currentInchHeight = fragment.inchValue
                val currentCmHeight = fragment.cmValue

                // Mirrors the cm case: the picker value is compared with the stored inch height to
                // tell whether it was edited.
                val newCmHeight = if (currentInchHeight != fragment.currentHeightInInch.value) { // The inch value was changed, so convert it
                    LengthConverter.inchesToCm(fragment.inchValue.toFloat()).toInt()
                } else { // The inch value is unchanged, keep the cm value without conversion
                    currentCmHeight
                }

                fragment.currentHeightUnit = unit1
                fragment.currentHeightInCm = Height(newCmHeight, unit1)
                // The inch value is stored as read from the picker, so a later comparison against
                // it sees no change.
                fragment.currentHeightInInch = Height(currentInchHeight, HeightUnit.INCH)

                fragment.refreshHeightPickers()
            }
            fragment.refreshValueViews()
        }
    }
  }
}
