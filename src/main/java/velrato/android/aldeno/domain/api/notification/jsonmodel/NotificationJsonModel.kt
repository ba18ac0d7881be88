package velrato.android.aldeno.domain.api.notification.jsonmodel

import com.squareup.moshi.Json
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * One notification as the notification endpoint sends it; read by Moshi. The timestamp is in
 * seconds.
 */
data class NotificationJsonModel(
    @Json(name = "guid") val guid: String,
    @Json(name = "text") val text: String,
    @Json(name = "image") val image: String,
    @Json(name = "deeplink") val deeplink: String,
    @Json(name = "viewed") val viewed: Boolean,
    @Json(name = "clicked") val clicked: Boolean,
    @Json(name = "deleted") val deleted: Boolean,
    @Json(name = "timestamp") val timestamp: Long
) : JsonModel
