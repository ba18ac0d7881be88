package velrato.android.common.data.unit

import java.io.Serializable

/**
 * A distance [value] in its [unit]; conversions are done by DistanceConverter.
 */
data class Distance(var value: Float, val unit: DistanceUnit) : Serializable
