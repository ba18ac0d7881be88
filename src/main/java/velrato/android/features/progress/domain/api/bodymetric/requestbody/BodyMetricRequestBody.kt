package velrato.android.features.progress.domain.api.bodymetric.requestbody

import com.squareup.moshi.JsonClass

/**
 * The body of a body metric post or put; the timestamp is in seconds.
 */
@JsonClass(generateAdapter = false)
class BodyMetricRequestBody(
    val user_id: Long,
    val type: String,
    val value: Float,
    val timestamp: Long,
    val unit: String
)
