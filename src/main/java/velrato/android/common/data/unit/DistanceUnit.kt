/*
 * Distance units, each pairing the one-letter code sent to the server with the string resource
 * that names it.
 */
package velrato.android.common.data.unit

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

/**
 * Unit of a [Distance]; [initial] is the code the server reads (e.g. "distance_unit_type").
 */
enum class DistanceUnit(val initial: String, @StringRes val nameResId: Int) {
    KM("k", R.string.distance_unit_metric),
    MILES("m", R.string.distance_unit_imperial)
}
