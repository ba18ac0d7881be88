package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * One heart rate sample of a training session: the beats per minute and the seconds since the
 * session's heart rate tracking started.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionHeartRateJsonModel(
    var value: Int,
    var time_offset: Long
)
