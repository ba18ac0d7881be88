package velrato.android.features.progress.domain.api.bodymetric.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One body metric as the server sends it; times are in seconds, deleted is 1 for a removed metric.
 */
@JsonClass(generateAdapter = false)
class BodyMetricJsonModel(
    val id: Long? = null,
    val user_id: Long = 0,
    val type: String = "",
    val value: Float = 0f,
    val timestamp: Long = 0,
    val timestamp_edit: Long = 0,
    val unit: String = "",
    val deleted: Int = 0
) : JsonModel
