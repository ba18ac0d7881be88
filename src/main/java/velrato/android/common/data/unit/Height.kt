package velrato.android.common.data.unit

import java.io.Serializable

/**
 * A body height in whole [unit]s (centimetres or total inches); conversions are done by
 * LengthConverter.
 */
data class Height(val value: Int, val unit: HeightUnit) : Serializable
