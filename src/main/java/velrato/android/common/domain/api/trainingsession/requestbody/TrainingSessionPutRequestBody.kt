package velrato.android.common.domain.api.trainingsession.requestbody

import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsPointJsonModel
import velrato.android.common.domain.api.gpstracking.jsonmodel.TrainingSessionGpsStartPointJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionHeartRateJsonModel
import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel

/**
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
)
