/*
 * Inserts training sessions into the training_session table, turning each into ContentValues
 * through TrainingSessionMapper and reporting 1 or 0 per item.
 */
package velrato.android.activity_core.trainingsessions.db.operation

import velrato.android.activity_core.trainingsessions.db.TrainingSessionMapper
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Operation for inserting a group of new training sessions into the database.
 */
class InsertTrainingSessions(val sessions: List<TrainingSession>) : AsyncDatabaseListTransaction<TrainingSession>(sessions) {

    override fun countItem(trainingSession: TrainingSession): Int {
        var insertResult = 0
        val cvs = TrainingSessionMapper.toContentValues(trainingSession)

        // The insert result is reduced to 1 or 0, so the per-item value is a count rather than a
        // row id. A failed insert gives 0.
        if (database.insert("training_session", null, cvs) > 0) {
            insertResult = 1
        }
        return insertResult
    }
}
