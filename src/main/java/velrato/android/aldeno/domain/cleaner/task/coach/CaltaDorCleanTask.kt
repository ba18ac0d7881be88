/*
 * Clean step that empties the coach_client table in one database transaction. It then resets both
 * the COACH_CLIENT and the ALL_COACH_CLIENTS sync timestamps.
 */
package velrato.android.aldeno.domain.cleaner.task.coach

import velrato.android.activity_core.domain.db.planinstance.PlanInstanceDataMapper
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.aldeno.domain.db.clubevent.ClubEventDataMapper
import javax.inject.Inject

/**
 * Removes the coach's clients (the coach_client table), so they are downloaded again on the next
 * coach client sync.
 */
class CaltaDorCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    @Inject
    lateinit var planInstanceDataMapper: PlanInstanceDataMapper

    @Inject
    lateinit var bodyMetricDataMapper: BodyMetricDataMapper

    @Inject
    lateinit var clubEventDataMapper: ClubEventDataMapper

    override suspend fun clean() {
        object : AsyncDatabaseTransaction() {
            /**
             * SQLiteDatabase.delete with a null where clause removes every row and returns how
             * many rows it removed, and countAffected reports that count.
             */
            override fun countAffected(): Int = database.delete("coach_client", null, null)
        }.execute()
        // Both options are reset after the table is emptied, so neither the single-client sync nor
        // the all-clients sync keeps its old timestamp.
        resetTimestamp(CommonSyncTimestampTracker.Options.COACH_CLIENT)
        resetTimestamp(CommonSyncTimestampTracker.Options.ALL_COACH_CLIENTS)
    }
}
