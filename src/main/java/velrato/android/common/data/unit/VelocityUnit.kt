/*
 * Speed units, each bound to the string resource that names it on screen.
 */
package velrato.android.common.data.unit

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

/**
 * Unit of a [Velocity].
 */
enum class VelocityUnit(@StringRes val nameResId: Int) {
    KPH(R.string.velocity_unit_metric),
    MPH(R.string.velocity_unit_imperial)
}
