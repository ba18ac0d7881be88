/*
 * isImperial is a plain comparison: IMPERIAL gives true and METRIC gives false.
 */
package velrato.android.common.domain.unitsystem

/**
 * The unit system the user picked for weights (profile.weight_uses_metric).
 */
enum class WeightUnitSystem {
    METRIC,
    IMPERIAL;

    val isImperial: Boolean
        get() = this == IMPERIAL
}
