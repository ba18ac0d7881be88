package velrato.android.activity_core.trainingsessions.db

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.activity_core.trainingsessions.model.TrainingSessionActivity
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.movetolibrary.SyncableObjectRepository
import velrato.android.common.domain.sync.timestamptracker.CoachClientSyncTimestampTracker
import velrato.android.common.extensions.mapCursorWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat

/**
 * Repository for training sessions and the activity instances linked to them through
 * training_session_activity_instance. Activities are matched by local id or by remote id, so a
 * link holds whether or not the activity has synced yet.
 */
object TrainingSessionRepository : SyncableObjectRepository<TrainingSession>() {

    // Sync members
    // --------------------------------------------

    fun getLastSyncTimestamp(folderFilter: Long?): Long {
        // With a folder filter the sync timestamp is tracked per member via
        // CoachClientSyncTimestampTracker; without one a single app-wide timestamp keyed by the
        // table name is used.
        return if (folderFilter != null) {
            CoachClientSyncTimestampTracker.loadMemberTimestamp(CoachClientSyncTimestampTracker.Options.TRAINING_SESSION, folderFilter).toMillis()
        } else {
            VelratoAppBase.syncPrefs.getLong(TrainingSessionTable.NAME)
        }
    }

    /**
     * Must mirror getLastSyncTimestamp: the same folderFilter selects the same store, or the next
     * sync reads a timestamp that was never written.
     */
    override fun setLastSyncTimestamp(timestamp: Long, folderFilter: Long?) {
        if (folderFilter != null) {
            CoachClientSyncTimestampTracker.saveMemberTimestamp(CoachClientSyncTimestampTracker.Options.TRAINING_SESSION, folderFilter, Timestamp.Factory.fromMillis(timestamp))
        } else {
            VelratoAppBase.syncPrefs.setTimestamp(TrainingSessionTable.NAME, timestamp)
        }
    }

    override suspend fun getUpdated(): List<TrainingSession> {
        // Create query
        val qb = SqlQueryBuilder()
        qb.from(TrainingSessionTable.NAME)
        // Only rows flagged dirty are returned, so the dirty flag alone decides what is sent on
        // sync.
        qb.where(TrainingSessionTable.Column.DIRTY)
        qb.equalTo(1)
        val cursor = SelectDatabaseOperation(qb.build()).execute()
        val trainingSessions = cursor.mapCursorWith(TrainingSessionMapper)

        val guids = ArrayList<String>()
        for (trainingSession in trainingSessions) {
            guids.add(trainingSession.guid)
        }

        // All activities for the dirty sessions are fetched in one query, then grouped per session
        // by guid below, instead of querying once per session.
        val trainingSessionActivities = findTrainingSessionsActivities(guids)
        for (trainingSession in trainingSessions) {
            val newTrainingSessionActivities = ArrayList<TrainingSessionActivity>()
            for (trainingSessionActivity in trainingSessionActivities) {
                // Activities whose guid matches no dirty session are dropped; a session with no
                // activities gets an empty list.
                if (trainingSession.guid == trainingSessionActivity.guid) {
                    newTrainingSessionActivities.add(trainingSessionActivity)
                }
            }
            trainingSession.trainingSessionActivities = newTrainingSessionActivities.toList()
        }

        return trainingSessions
    }

    override suspend fun getUnsynced(): List<TrainingSession> {
        // TODO implement unsynced training sessions
        return emptyList()
    }

    // Public methods
    // --------------------------------------------

    /**
     * Returns all training sessions that are associated with a list of activities.
     * Any matching training sessions found, will be returned in their entirety.
     * The lookup will search for associated activities with both local and remote ids.
     */
    suspend fun findByActivities(
        activities: List<Activity>
    ): List<TrainingSession> {

        val activityJoinCondition = activityJoinCondition

        // Create query
        val qb = SqlQueryBuilder()
        qb.selectColumns(
            "training_session_activity_instance.training_session_guid",
            "actinst._id as local_id",
            "actinst.actinstid as remote_id"
        )
        qb.from("training_session_activity_instance")
        // Left join keeps link rows whose activity row is missing; their local_id and remote_id
        // come back null.
        qb.appendClause("LEFT JOIN", "actinst")
        qb.on(activityJoinCondition)

        // The filter uses the column aliases local_id and remote_id from the select list, so
        // renaming those aliases breaks this clause.
        qb.where("local_id").inLongIds(activities.mapNotNull { it.id })
        // OR widens the match: a link row qualifies if either id matches. Zero and null remote ids
        // are filtered out so they cannot match every unsynced activity.
        qb.appendClause("OR", "remote_id")
        // only non-null and non-zero remote ids are matched
            .inLongIds(activities.mapNotNull { it.activityInstanceId }.filter { it != 0L })

        val cursor = SelectDatabaseOperation(qb.build()).execute()

        // Safely map everything to a list and process further
        val trainingSessionActivities = cursor.mapCursorWith(TrainingSessionActivityMapper)
        // The same session guid can appear once per matching activity; the IN clause in
        // findByGuids collapses duplicates.
        val trainingSessionGuids = trainingSessionActivities.map { it.guid }

        // Sessions come back without their activity lists.
        return findByGuids(trainingSessionGuids)

    }

    /**
     * Returns the one training session with given guid.
     * @param includeActivities set to true if activities should be included in the return result
     */
    suspend fun findByGuid(
        guid: String,
        includeActivities: Boolean
    ): TrainingSession? {

        // Create query
        val qb = SqlQueryBuilder()
        qb.from(TrainingSessionTable.NAME)
        qb.where(TrainingSessionTable.Column.GUID)
        qb.equalTo(guid)
        val cursor = SelectDatabaseOperation(qb.build()).execute()

        // Safely map everything to a list and process further
        val trainingSessions = cursor.mapCursorWith(TrainingSessionMapper)

        // Returns null when no row has this guid.
        val trainingSession = trainingSessions.firstOrNull() ?: return null

        if (includeActivities) {
            val uuids = ArrayList<String>()
            uuids.add(guid)
            val trainingSessionActivities = findTrainingSessionsActivities(uuids)
            val newTrainingSessionActivities = ArrayList<TrainingSessionActivity>()
            for (trainingSessionActivity in trainingSessionActivities) {
                // Every fetched activity was already filtered by this guid, so this check keeps
                // all of them.
                if (trainingSession.guid == trainingSessionActivity.guid) {
                    newTrainingSessionActivities.add(trainingSessionActivity)
                }
            }
            trainingSession.trainingSessionActivities = newTrainingSessionActivities.toList()
        }
        return trainingSession

    }

    /**
     * Returns all training sessions associated with the list of guids specified.
     */
    suspend fun findByGuids(
        guids: List<String>
    ): List<TrainingSession> {

        // Create query
        val qb = SqlQueryBuilder()
        qb.from(TrainingSessionTable.NAME)
        qb.where(TrainingSessionTable.Column.GUID).inStringIds(guids)
        val cursor = SelectDatabaseOperation(qb.build()).execute()

        // Safely map everything to a list and process further
        val trainingSessions = cursor.mapCursorWith(TrainingSessionMapper)

        return trainingSessions

    }

    /**
     * Search for a training session, associated with the same date and specified plan instance.
     */
    suspend fun findByPlanInstanceOnDate(
        startDate: Timestamp,
        planInstanceLocalId: Long?,
        planInstanceRemoteId: Long?
    ): TrainingSession?
            = withContext(Dispatchers.IO) {

        // Formats with the device's default locale and time zone; the result must match the
        // yyyy-MM-dd text stored in perform_date for the equality below to hit. A session whose
        // date rolls over in another zone will not match.
        val dateString = SimpleDateFormat("yyyy-MM-dd").format(startDate.toDate())
        val sessionTable = TrainingSessionTable.NAME
        val sessionColumn = TrainingSessionTable.Column.GUID
        val tsai = "training_session_activity_instance"
        val tsaiColumn = "training_session_guid"
        val joinCondition = String.format("%s.%s = %s.%s", sessionTable, sessionColumn, tsai, tsaiColumn)

        // Create query
        val qb = SqlQueryBuilder()
        qb.selectColumns(TrainingSessionTable.NAME + ".*")
        qb.from(TrainingSessionTable.NAME)
        qb.leftJoin("training_session_activity_instance").on(joinCondition)
        // Reuses the local-or-remote id join, so the plan instance filter applies to activities
        // whether or not they are synced.
        qb.leftJoin("actinst").on(activityJoinCondition)
        qb.where(TrainingSessionTable.Column.PERFORM_DATE).equalTo(dateString)
        qb.and(TrainingSessionTable.Column.DELETED_TIMESTAMP).isNull()
        qb.and(ActivityTable.buildPlanInstanceSelection(planInstanceLocalId, planInstanceRemoteId))
        // With several activities in the same session the joins yield one row per activity;
        // limiting to one avoids duplicate sessions.
        qb.limit(1) // We just need one result
        val cursor = SelectDatabaseOperation(qb.build()).execute()

        // Safely map everything to a list and process further
        val trainingSessions = cursor.mapCursorWith(TrainingSessionMapper)

        return@withContext trainingSessions.firstOrNull()

    }

    // Utility methods
    // --------------------------------------------

    /**
     * Returns all training session activities that are associated with the list of guids specified.
     * Results will include both local and remote ids
     */
    private suspend fun findTrainingSessionsActivities(
        guids: List<String>
    ): List<TrainingSessionActivity> {

        val activityJoinCondition = activityJoinCondition

        // Create query
        val qb = SqlQueryBuilder()
        qb.selectColumns(
            "training_session_activity_instance.training_session_guid",
            "actinst._id as local_id",
            "actinst.actinstid as remote_id"
        )
        qb.from("training_session_activity_instance")
        qb.appendClause("LEFT JOIN", "actinst")
        qb.on(activityJoinCondition)
        qb.where("training_session_guid").inStringIds(guids)

        val cursor = SelectDatabaseOperation(qb.build()).execute()

        // Safely map everything to a list and process further
        val trainingSessionActivities = cursor.mapCursorWith(TrainingSessionActivityMapper)

        return trainingSessionActivities

    }

    /**
     * Builds a fresh condition on each read. It matches a link row to an activity when either the
     * remote ids or the local ids are equal, for example remote_id 42 = actinstid 42, or local_id
     * 7 = _id 7.
     */
    private val activityJoinCondition: String
        get() {
            val sessionActivitiesTable = "training_session_activity_instance"
            val sessionActivitiesRemoteIdColumn = "remote_id"
            val sessionActivitiesLocalIdColumn = "local_id"
            val activityTable = "actinst"
            val activityLocalIdColumn = "_id"
            val activityRemoteIdColumn = "actinstid"

            val activityJoinCondition = String.format(
                "(%s.%s = %s.%s OR %s.%s = %s.%s)",
                sessionActivitiesTable,
                sessionActivitiesRemoteIdColumn,
                activityTable,
                activityRemoteIdColumn,
                sessionActivitiesTable,
                sessionActivitiesLocalIdColumn,
                activityTable,
                activityLocalIdColumn
            )
            return activityJoinCondition
        }

}
