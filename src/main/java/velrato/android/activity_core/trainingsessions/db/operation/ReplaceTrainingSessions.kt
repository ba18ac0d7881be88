/*
 * Writes training sessions into training_session with replace, so a new session is inserted and
 * one that clashes with an existing row overwrites it.
 */
package velrato.android.activity_core.trainingsessions.db.operation

import velrato.android.activity_core.trainingsessions.db.TrainingSessionMapper
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Operation for replacing TrainingSessions in the database.
 */
class ReplaceTrainingSessions(val trainingSessions: List<TrainingSession>) : AsyncDatabaseListTransaction<TrainingSession>(trainingSessions) {

    override fun countItem(trainingSession: TrainingSession): Int {
        var replaceResult = 0
        val cvs = TrainingSessionMapper.toContentValues(trainingSession)

        // replace deletes any row that conflicts on a unique key before inserting. A positive
        // result means a row was written and counts as 1, otherwise 0.
        if (database.replace("training_session", null, cvs) > 0) {
            replaceResult = 1
        }
        return replaceResult
    }
}
