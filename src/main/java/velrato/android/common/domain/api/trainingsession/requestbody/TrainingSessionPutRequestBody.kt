package velrato.android.common.domain.api.trainingsession.requestbody

<<<<<<< HEAD
=======
import com.squareup.moshi.JsonClass
>>>>>>> w3model
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionHeartRateJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel

/**
<<<<<<< HEAD
 * The body that creates or updates one training session, with the same keys the server sends in
 * TrainingSessionJsonModel; a session not completed or not deleted sends 0 for that timestamp.
 */
data class TrainingSessionPutRequestBody(
        val guid: String,
        val perform_date: String,
        val heart_rates: List<TrainingSessionHeartRateJsonModel>?,
        val timestamp_hr_started: Long?,
        val timestamp_created: Long,
        val timestamp_started: Long?,
        val timestamp_updated: Long,
        val timestamp_completed: Long,
        val timestamp_deleted: Long,
        val activity_instances: List<Long>,
        val gps_start_point: TrainingSessionGpsStartPointJsonModel?,
        val gps_relative_path: List<TrainingSessionGpsPointJsonModel>?,
        val pauses: List<TrainingSessionPauseJsonModel>?
=======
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
>>>>>>> w3model
)
