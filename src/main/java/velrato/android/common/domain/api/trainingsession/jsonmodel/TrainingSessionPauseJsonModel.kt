package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * One pause of a training session, in seconds; a null ts_end marks a pause still running.
 * Moshi uses TrainingSessionPauseJsonModelJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionPauseJsonModel(
        var ts_start: Long,
        var ts_end: Long?
)
