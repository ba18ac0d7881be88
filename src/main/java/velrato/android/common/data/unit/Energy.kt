package velrato.android.common.data.unit

import java.io.Serializable

/**
 * An amount of energy [value] in its [unit].
 */
data class Energy(val value: Int, val unit: EnergyUnit) : Serializable
