/*
 * Deletes one training session from the training_session table, matched on its guid, as an
 * asynchronous database transaction.
 */
package velrato.android.activity_core.trainingsessions.db.operation

import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction

/**
 * Operation for deleting a Training session.
 */
class DeleteTrainingSession(val trainingSession: TrainingSession) : AsyncDatabaseTransaction() {

    override fun countAffected(): Int {
        // The result is the row count delete reports for the matching guid.
        return database.delete("training_session", columnClause("guid", trainingSession.guid), stringArgs(trainingSession.guid))
    }
}
