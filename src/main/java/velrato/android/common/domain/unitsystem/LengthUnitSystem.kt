/*
 * Two values; isImperial is true only for IMPERIAL, so METRIC gives false.
 */
package velrato.android.common.domain.unitsystem

/**
 * The unit system the user picked for lengths and distances (profile.length_uses_metric).
 */
enum class LengthUnitSystem {
    METRIC,
    IMPERIAL;

    val isImperial: Boolean
        get() = this == IMPERIAL
}
