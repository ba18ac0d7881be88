/*
 * Keeps session rows and their activity-link rows in step: each write goes to the sessions first
 * and then to the links, through separate operation objects run one after another.
 */
package velrato.android.activity_core.trainingsessions.db

import velrato.android.activity_core.trainingsessions.db.operation.DeleteTrainingSessionActivitiesByGuid
import velrato.android.activity_core.trainingsessions.db.operation.InsertTrainingSessionActivities
import velrato.android.activity_core.trainingsessions.db.operation.InsertTrainingSessions
import velrato.android.activity_core.trainingsessions.db.operation.ReplaceTrainingSessions
import velrato.android.activity_core.trainingsessions.db.operation.UpdateTrainingSessions
import velrato.android.activity_core.trainingsessions.model.TrainingSession

/**
 * Writes training sessions and the links to their activities.
 */
object TrainingSessionDataMapper {

    /** Stores a new session with its activity links. */
    suspend fun insert(trainingSession: TrainingSession): Int {
        val count = InsertTrainingSessions(listOf(trainingSession)).execute()
        // A null link list is stored as no links; the returned count covers session rows only.
        InsertTrainingSessionActivities(trainingSession.trainingSessionActivities ?: emptyList()).execute()
        return count
    }

    /**
     * Stores downloaded sessions, replacing the stored ones with the same guid; their activity
     * links are replaced as well.
     */
    suspend fun insertOrUpdate(trainingSessions: List<TrainingSession>): Int {
        // With nothing to write, no delete by guid is issued either.
        if (trainingSessions.isEmpty()) return 0
        val count = ReplaceTrainingSessions(trainingSessions).execute()
        // Old links are deleted by guid before the new ones go in, so afterwards each session has
        // exactly the links in its list; an empty or null list clears them all.
        DeleteTrainingSessionActivitiesByGuid(trainingSessions).execute()
        InsertTrainingSessionActivities(trainingSessions.flatMap { it.trainingSessionActivities ?: emptyList() }).execute()
        return count
    }

    /**
     * Writes session rows only; the stored links are left as they are.
     */
    suspend fun update(trainingSessions: List<TrainingSession>): Int = UpdateTrainingSessions(trainingSessions).execute()

    /**
     * The server refused the session (a 4xx answer): resending it would fail again, so it is
     * marked clean and kept locally as it is.
     */
    suspend fun handleRejected(trainingSession: TrainingSession): Int {
        // The flag is cleared on the caller's object too, not only in the stored row.
        trainingSession.dirty = false
        return update(listOf(trainingSession))
    }
}
