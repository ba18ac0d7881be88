/*
 * Converts a TrainingSessionActivity to and from the three columns of
 * TrainingSessionActivityTable, using that table's constants as keys, so the two must change
 * together.
 */
package velrato.android.activity_core.trainingsessions.db

import android.content.ContentValues
import android.database.Cursor
import velrato.android.activity_core.trainingsessions.model.TrainingSessionActivity
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper

/**
 * Maps a training session activity to a row of training_session_activity_instance, and back from
 * the rows TrainingSessionRepository selects (training_session_guid, local_id, remote_id).
 */
object TrainingSessionActivityMapper : Mapper.ContentValuesMapper<TrainingSessionActivity>, Mapper.CursorMapper<TrainingSessionActivity> {

    override fun toContentValues(activity: TrainingSessionActivity): ContentValues {
        val values = ContentValues()
        values.put(TrainingSessionActivityTable.TRAINING_SESSION_GUID, activity.guid)
        values.put(TrainingSessionActivityTable.LOCAL_ID, activity.activityInstanceLocalId)
        // Either id may be null; a null Long is stored as SQL NULL.
        values.put(TrainingSessionActivityTable.REMOTE_ID, activity.activityInstanceRemoteId)
        return values
    }

    override fun fromCursor(cursor: Cursor): TrainingSessionActivity {
        // The guid is forced non-null with !!, which throws if getString yields null; the table
        // declares that column NOT NULL. Both ids stay nullable, matching the model.
        return TrainingSessionActivity(
            CursorHelper.getString(cursor, TrainingSessionActivityTable.TRAINING_SESSION_GUID)!!,
            CursorHelper.getLongOrNull(cursor, TrainingSessionActivityTable.LOCAL_ID),
            CursorHelper.getLongOrNull(cursor, TrainingSessionActivityTable.REMOTE_ID)
        )
    }
}
