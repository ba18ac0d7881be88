package velrato.android.common.domain.api.trainingsession.requestbody

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionHeartRateJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel

/**
 * The body that stores a training session on the server, with the same keys the server sends in
 * [velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionJsonModel].
 * An unfinished or undeleted session sends 0 for timestamp_completed and timestamp_deleted.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionPutRequestBody(
    var guid: String,
    var perform_date: String,
    var heart_rates: List<TrainingSessionHeartRateJsonModel>?,
    var timestamp_hr_started: Long?,
    var timestamp_created: Long,
    var timestamp_started: Long?,
    var timestamp_updated: Long,
    var timestamp_completed: Long,
    var timestamp_deleted: Long,
    var activity_instances: List<Long>,
    var gps_start_point: TrainingSessionGpsStartPointJsonModel?,
    var gps_relative_path: List<TrainingSessionGpsPointJsonModel>?,
    var pauses: List<TrainingSessionPauseJsonModel>?
)
