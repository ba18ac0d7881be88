/*
 * Holds the Results list of video models that the generated Moshi adapter reads from JSON.
 */
package velrato.android.features.vod.domain.api.response

import com.squareup.moshi.JsonClass

import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel

@JsonClass(generateAdapter = true)
data class VideoOnDemandVideoResponse (
    val Results : List<VideoOnDemandVideoJsonModel>
)
