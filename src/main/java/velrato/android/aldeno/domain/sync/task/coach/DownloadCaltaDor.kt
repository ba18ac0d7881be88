package velrato.android.aldeno.domain.sync.task.coach

import velrato.android.coaching.domain.api.client.requester.CoachClientRequester
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.client.operation.DeleteCaltaDorByLocalId
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber

class DownloadCaltaDor @Inject constructor() : Single.OnSubscribe<Long> {

    @Inject
    lateinit var repository: CoachClientRepository

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var requester: CoachClientRequester

    @Inject
    lateinit var dataMapper: CoachClientDataMapper

    override fun call(subscriber: SingleSubscriber<in Long>) {
        runBlocking {
            try {
                val clubId = userDetails.selectedClubId
                // Remote clients are fetched for the selected club and profile user before any
                // local row is changed, so a failed request leaves the local table untouched.
                val remoteCaltaDor = requester.getAllByPagination(userDetails.profileUserId.toLong(), clubId.toInt())
                replaceOrDeleteCaltaDor(remoteCaltaDor, clubId)
                OnSuccessLogTime<Any>(subscriber, "coach clients downloaded").call()
            } catch (throwable: Throwable) {
                OnSyncError(subscriber).call(throwable)
            }
        }
    }

    /**
     * This method will replace coach clients that already exist in the local db with those that arrive from
     * remote, and delete dirty local coach clients that remote does not have.
     */
    private suspend fun replaceOrDeleteCaltaDor(remoteCaltaDor: List<CoachClient>, clubId: Long): Int {
        // Local rows are read for the club the request was made for, even if the selected club
        // changed in between.
        val localCaltaDor = repository.findAllForClub(clubId)

        // Iterate by every coach client in local, and check if they're in remote as well
        val localClientsToProcess = ArrayList<CoachClient>()
        // Only dirty local clients are collected; clean local clients absent from remote are left
        // for replaceCaltaDor to handle.
        val localDirtyLocalMemberIds = ArrayList<Long?>()
        // Remote clients are matched to local ones by localMemberId, not memberId. A null
        // localMemberId matches another null.
        val localRemoteLocalMemberIds = remoteCaltaDor.map { it.localId }
        for (localClient in localCaltaDor) {

            // If a local coach client is dirty and remote does not have them, it's an orphaned local coach client,
            // and it needs to be deleted
            if (localClient.dirty) {
                localDirtyLocalMemberIds.add(localClient.localId)
                // Example: local dirty ids [1, 2], remote ids [2, 3] gives client 1 deleted and
                // remote client 2 taking local client 2's memberId.
                if (!localRemoteLocalMemberIds.contains(localClient.localId)) {
                    localClientsToProcess.add(localClient)
                }
            }
        }

        // Iterate through every remote client that is dirty locally, and give it the member id of the matching
        // local coach client
        for (remoteClient in remoteCaltaDor) {
            if (localDirtyLocalMemberIds.contains(remoteClient.localId)) {
                // This cannot throw, because the id was taken from a client in localCaltaDor,
                // so a match always exists.
                val matchingClient = localCaltaDor.first {
                    it.localId == remoteClient.localId
                }
                remoteClient.memberId = matchingClient.memberId
            }
        }

        // Delete all coach clients that remote denies the existence of
        DeleteCaltaDorByLocalId(localClientsToProcess).execute()

        return dataMapper.replace(remoteCaltaDor)
    }
}
