/*
 * Pulls training sessions from the server page by page into the local store and pushes locally
 * changed sessions back with PUT requests, as a SyncTask over TrainingSessionRepository. fetchPage
 * picks a stored timestamp depending on coaching features, requests a page, stores the mapped
 * sessions and hands the paging data to continuePagination. Sending goes through
 * sendUpdatedObject, which holds back sessions whose activities lack remote ids, while
 * sendUnsyncedObject does nothing.
 */
package velrato.android.activity_core.trainingsessions.sync

import velrato.android.activity_core.trainingsessions.db.TrainingSessionDataMapper
import velrato.android.activity_core.trainingsessions.db.TrainingSessionMapper
import velrato.android.activity_core.trainingsessions.db.TrainingSessionRepository
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.movetolibrary.SyncTask
import velrato.android.common.domain.sync.movetolibrary.SyncableObjectRepository
import velrato.android.logging.Logger
import velrato.android.networking.api.extension.has4XXError

import javax.inject.Inject

class TrainingSessionsSync @Inject constructor() : SyncTask<TrainingSession>() {

    @Inject
    lateinit var apiClient: RetrofitApiClient
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Set once from userDetails.coachMemberId on the first page fetch and never reset here, then
     * used as the key for the repository's timestamp getter and setter for coaching users.
     */
    private var lastSyncTimestamp: Long? = null

    override val repository: SyncableObjectRepository<TrainingSession>
        get() = TrainingSessionRepository

    override fun canSync(): Boolean = false

    override suspend fun fetchPage(page: Int) {
        try {
            // With userId 0, nothing is requested and no timestamp is read or written.
            if (userDetails.userId == 0) {
                return
            }

            if (lastSyncTimestamp == null) {
                lastSyncTimestamp = userDetails.coachMemberId
            }

            // Coaching users read the timestamp stored under lastSyncTimestamp, and others read
            // the one stored under null, matching the two branches of updateLastSyncTimestamp.
            val timestamp: Long = if (userDetails.hasCoachingFeatures()) {
                TrainingSessionRepository.getLastSyncTimestamp(lastSyncTimestamp)
            } else {
                TrainingSessionRepository.getLastSyncTimestamp(null)
            }

            // A selectedClubId of 0 is sent as 1, so 0L becomes 1L while 42L stays 42L.
            val response = apiClient.trainingSessionsApi.getTrainingSessionsAsync(
                    userDetails.selectedClubId.let { if (it == 0L) 1L else it },
                    userDetails.userId.toLong(),
                    timestamp,
                    page,
                    500)
            // Unsuccessful responses are dropped without logging, and any Exception thrown here,
            // including a null body, is recorded and swallowed, so none escapes fetchPage.
            if (response.isSuccessful) {
                val body = response.body()!!
                val trainingSessions = TrainingSessionMapper.toTrainingSessions(body.data)
                TrainingSessionDataMapper.insertOrUpdate(trainingSessions)
                continuePagination(body.meta, body.timestamp)
            }
        } catch (e: Exception) {
            Logger.recordException(e)
        }
    }

    override suspend fun sendUpdatedObject(trainingSession: TrainingSession) {
        // A session is sent only when every activity already has a remote instance id; for
        // example, three activities with one null id means no request, and the guid of the first
        // such activity is logged.
        val unsyncedActivityInstances = trainingSession.trainingSessionActivities!!.filter { trainingSessionActivity ->
            trainingSessionActivity.activityInstanceRemoteId == null
        }

        if (unsyncedActivityInstances.isNotEmpty()) {
            Logger.recordMessage("Not all activity instances of this session have been synced, not sending training session: " + unsyncedActivityInstances.first().guid)
        } else {
            sendPutRequest(trainingSession)
        }
    }

    override suspend fun sendUnsyncedObject(trainingSession: TrainingSession) {
        // Intentionally empty.
    }

    /**
     * Writes under the same key that fetchPage reads from, so both sides agree on which timestamp
     * belongs to coaching users.
     */
    override fun updateLastSyncTimestamp(timestamp: Long) {
        if (userDetails.hasCoachingFeatures()) {
            TrainingSessionRepository.setLastSyncTimestamp(timestamp, lastSyncTimestamp)
        } else {
            TrainingSessionRepository.setLastSyncTimestamp(timestamp)
        }
    }

    suspend fun sendPutRequest(trainingSession: TrainingSession) {
        try {
            val response = apiClient.trainingSessionsApi.putTrainingSessionAsync(
                    userDetails.selectedClubId.let { if (it == 0L) 1L else it },
                    trainingSession.userId,
                    TrainingSessionMapper.toPutRequestBody(trainingSession))
            if (response.isSuccessful) {
                // The cleared dirty flag is written back through the data mapper rather than
                // changed only in memory.
                trainingSession.dirty = false
                TrainingSessionDataMapper.update(listOf(trainingSession))
            } else if (response.has4XXError()) {
                TrainingSessionDataMapper.handleRejected(trainingSession)
            }
        } catch (e: Exception) {
            Logger.recordException(e)
        }
    }
}
