package velrato.android.common.domain.api.trainingsession.jsonmodel

<<<<<<< HEAD
=======
import com.squareup.moshi.JsonClass
>>>>>>> w3model
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel

/**
<<<<<<< HEAD
 * A training session as the server sends it; timestamps are in milliseconds and perform_date is
 * "yyyy-MM-dd".
 */
data class TrainingSessionJsonModel(
        val guid: String,
        val user_id: Int,
        val perform_date: String,
        val heart_rates: List<TrainingSessionHeartRateJsonModel>?,
        val timestamp_hr_started: Long?,
        val timestamp_created: Long,
        val timestamp_started: Long?,
        val timestamp_updated: Long,
        val timestamp_deleted: Long?,
        val timestamp_completed: Long?,
        val activity_instances: List<Long>,
        val gps_start_point: TrainingSessionGpsStartPointJsonModel?,
        val gps_relative_path: List<TrainingSessionGpsPointJsonModel>?,
        val pauses: List<TrainingSessionPauseJsonModel>?
=======
 * A training session as the server sends it. perform_date is "yyyy-MM-dd"; the timestamps are in
 * millis. activity_instances holds the remote ids of the session's activity instances.
 */
@JsonClass(generateAdapter = true)
data class TrainingSessionJsonModel(
    var guid: String,
    var user_id: Int,
    var perform_date: String,
    var heart_rates: List<TrainingSessionHeartRateJsonModel>?,
    var timestamp_hr_started: Long?,
    var timestamp_created: Long,
    var timestamp_started: Long?,
    var timestamp_updated: Long,
    var timestamp_deleted: Long?,
    var timestamp_completed: Long?,
    var activity_instances: List<Long>,
    var gps_start_point: TrainingSessionGpsStartPointJsonModel?,
    var gps_relative_path: List<TrainingSessionGpsPointJsonModel>?,
    var pauses: List<TrainingSessionPauseJsonModel>?
>>>>>>> w3model
)
