package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * One heart rate sample of a training session: beats per minute and the seconds since the
 * session's heart rate tracking started, the same keys HeartRateJsonParser reads back.
 * Moshi uses TrainingSessionHeartRateJsonModelJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionHeartRateJsonModel(
        var value: Int,
        var time_offset: Long
)
