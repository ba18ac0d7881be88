package velrato.android.activity_core.trainingsessions.model

/**
 * [TrainingSessionActivity] links an activity instance to a [TrainingSession].
 */
data class TrainingSessionActivity(
    var guid: String,
    var activityInstanceLocalId: Long?,
    var activityInstanceRemoteId: Long?
)
