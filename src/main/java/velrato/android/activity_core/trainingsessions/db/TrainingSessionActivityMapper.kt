package velrato.android.activity_core.trainingsessions.db

import android.content.ContentValues
import velrato.android.activity_core.trainingsessions.model.TrainingSessionActivity

/**
 * Maps a training session activity to a row of training_session_activity_instance.
 */
class TrainingSessionActivityMapper {

    companion object {
        @JvmField
        val instance = TrainingSessionActivityMapper()
    }

    fun toContentValues(activity: TrainingSessionActivity): ContentValues {
        val values = ContentValues()
        values.put(TrainingSessionActivityTable.TRAINING_SESSION_GUID, activity.guid)
        values.put(TrainingSessionActivityTable.LOCAL_ID, activity.activityInstanceLocalId)
        values.put(TrainingSessionActivityTable.REMOTE_ID, activity.activityInstanceRemoteId)
        return values
    }
}
