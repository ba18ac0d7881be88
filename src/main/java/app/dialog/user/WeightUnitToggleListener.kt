/*
 * Toggles the weight dialog between kilograms and pounds. It reads the weight shown in the current
 * unit, converts it with the fragment's converter, and rebuilds both stored weights so the kg and
 * lbs records match. The fragment's unit and weight fields are set before its value views are
 * refreshed in each direction, and unit views are refreshed once after either.
 */
package app.dialog.user

import android.view.View
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.dialog.UserWeightDialogFragment

class WeightUnitToggleListener(val fragment: UserWeightDialogFragment, val branch: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when(branch) {
      // The listener property is never initialized here, so this always fails
      0-> throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
        else -> {
            // The current unit picks the direction: from KG the entered kg value is the source,
            // and any other unit is treated as pounds.
            if (fragment.currentWeightUnit == WeightUnit.KG) {
                // Switching from kg to lbs

                val newKgWeight = fragment.kgValue
                val newLbsWeight = fragment.weightConverter.kgToLbs(newKgWeight)
                // Both rebuilt UserWeight records carry the same user id, converted to Long.
                val userId = fragment.userDetails.userId.toLong()

                val newUnit = WeightUnit.LBS
                fragment.currentWeightUnit = newUnit
                // The kg record keeps the value exactly as entered, so only the lbs record goes
                // through conversion.
                fragment.currentWeightInKg = UserWeight(userId, newKgWeight, WeightUnit.KG)
                fragment.currentWeightInLbs = UserWeight(userId, newLbsWeight, newUnit)

                fragment.refreshValueViews()
            } else {
                // Switching from lbs to kg

                val newLbsWeight = fragment.lbsValue
                val newKgWeight = fragment.weightConverter.lbsToKg(newLbsWeight)
                val userId = fragment.userDetails.userId.toLong()

                val newUnit = WeightUnit.KG
                fragment.currentWeightUnit = newUnit
                fragment.currentWeightInKg = UserWeight(userId, newKgWeight, newUnit)
                fragment.currentWeightInLbs = UserWeight(userId, newLbsWeight, WeightUnit.LBS)

                fragment.refreshValueViews()
            }

            fragment.refreshUnitViews()
        }
    }
  }
}
