/*
 * Energy units; kilocalories is the only one.
 */
package velrato.android.common.data.unit

/**
 * Unit of an [Energy].
 */
enum class EnergyUnit {
    KCAL
}
