/*
 * Inserts training session activities into training_session_activity_instance, turning each into
 * ContentValues through TrainingSessionActivityMapper and reporting 1 or 0 per item.
 */
package velrato.android.activity_core.trainingsessions.db.operation

import velrato.android.activity_core.trainingsessions.db.TrainingSessionActivityMapper
import velrato.android.activity_core.trainingsessions.model.TrainingSessionActivity
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Operation for inserting a group of new training session activities into the database.
 */
class InsertTrainingSessionActivities(val activities: List<TrainingSessionActivity>) : AsyncDatabaseListTransaction<TrainingSessionActivity>(activities) {

    override fun countItem(trainingSessionActivity: TrainingSessionActivity): Int {
        var insertResult = 0
        val cvs = TrainingSessionActivityMapper.toContentValues(trainingSessionActivity)

        // A positive insert result means the row was written. Any result of zero or below leaves
        // the item's count at 0, including the -1 an SQLite insert returns on failure.
        if (database.insert("training_session_activity_instance", null, cvs) > 0) {
            insertResult = 1
        }
        return insertResult

    }
}
