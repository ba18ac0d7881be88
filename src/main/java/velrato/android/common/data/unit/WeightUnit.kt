/*
 * Two weight units, each pairing a one-letter code with the string resource for its display name.
 */
package velrato.android.common.data.unit

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

/**
 * Unit of a [Weight]; [initial] is the code the server reads ("weight_unit", "weight_unit_type").
 */
enum class WeightUnit(val initial: String, @StringRes val nameResId: Int) {
    KG("k", R.string.weight_unit_metric),
    LBS("l", R.string.weight_unit_imperial)
}
