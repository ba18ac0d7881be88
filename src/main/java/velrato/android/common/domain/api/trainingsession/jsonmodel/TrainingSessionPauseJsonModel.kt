package velrato.android.common.domain.api.trainingsession.jsonmodel

import com.squareup.moshi.JsonClass

/**
 * One pause of a training session, in seconds; ts_end is null while the pause is still running.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionPauseJsonModel(
    var ts_start: Long,
    var ts_end: Long?
)
