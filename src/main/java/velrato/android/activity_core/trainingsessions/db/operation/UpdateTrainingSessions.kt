/*
 * Updates stored training sessions by guid, overwriting their columns with the ContentValues from
 * TrainingSessionMapper and reporting 1 or 0 per item.
 */
package velrato.android.activity_core.trainingsessions.db.operation

import velrato.android.activity_core.trainingsessions.db.TrainingSessionMapper
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Operation for updating a group of training sessions in the database.
 */
class UpdateTrainingSessions(val trainingSessions: List<TrainingSession>) : AsyncDatabaseListTransaction<TrainingSession>(trainingSessions) {

    override fun countItem(trainingSession: TrainingSession): Int {
        var updateResult = 0
        val cvs = TrainingSessionMapper.toContentValues(trainingSession)

        // update returns how many rows matched the guid. Any positive count collapses to 1. A
        // session whose guid has no row gives 0 and is not inserted.
        if (database.update("training_session", cvs, columnClause("guid", trainingSession.guid), stringArgs(trainingSession.guid)) > 0) {
            updateResult = 1
        }
        return updateResult
    }
}
