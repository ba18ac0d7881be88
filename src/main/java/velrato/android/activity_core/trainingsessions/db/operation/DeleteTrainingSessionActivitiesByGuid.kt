/*
 * For each training session given to countItem, deletes the training_session_activity_instance
 * rows whose training_session_guid equals that session's guid.
 */
package velrato.android.activity_core.trainingsessions.db.operation

import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction

/**
 * Operation for deleting TrainingSessionActivities that match a specific training session.
 */
class DeleteTrainingSessionActivitiesByGuid(trainingSessions: List<TrainingSession>) : AsyncDatabaseListTransaction<TrainingSession>(trainingSessions) {

    override fun countItem(trainingSession: TrainingSession): Int {
        // The match is on the session's guid, not on any activity's own id, so every activity row
        // of that session goes in one call and the delete count is returned.
        return database.delete("training_session_activity_instance", columnClause("training_session_guid", trainingSession.guid),
                stringArgs(trainingSession.guid))
    }
}
