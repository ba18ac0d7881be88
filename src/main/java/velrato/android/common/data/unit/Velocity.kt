package velrato.android.common.data.unit

import java.io.Serializable

/**
 * A speed [value] in its [unit].
 */
data class Velocity(var value: Float, val unit: VelocityUnit) : Serializable
