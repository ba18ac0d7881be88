/*
 * Lists the user's physical conditions, each with a technical name, a display string resource and
 * two multipliers for energy calculations.
 */
package velrato.android.common.presentation.widget.dialog.physicalcondition

import velrato.android.aldeno.pro.teamwave.R

enum class PhysicalCondition private constructor(val technicalName: String, nameResId: Int,
                                                 // BMR / PAL factors for this condition
                                                 val bmrFactor: Double, val palFactor: Double) {
    NORMAL("normal", R.string.physical_normal, 1.0, 1.0),
    /**
     * WHEELCHAIR scales a BMR of 2000 to 1700 (×0.85) and the PAL factor by 0.77, while NORMAL
     * leaves both unchanged.
     */
    WHEELCHAIR("wheelchair", R.string.physical_wheelchair, 0.85, 0.77);

    val nameResId: Int

    init {
        // Copied in init because nameResId is a plain constructor parameter, not a property.
        this.nameResId = nameResId
    }


}
