/*
 * Sends local edits of coach clients that already exist remotely. The query selects the selected
 * club's rows with dirty = 1 and a non-null member_id. One club member PUT is sent per row. A
 * row's dirty flag is cleared when its request succeeds, or when it fails with a 404. Any other
 * failure resolves that row to 0, so a single failed request does not fail the whole batch.
 * PutRequestResultMapper casts its first argument differently per branch, so the success path
 * passes the outer instance and the failure path passes the inner one.
 */
package velrato.android.aldeno.domain.sync.task.coach

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubmember.request.ClubMemberApiRequestPut
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.functions.Func1

class SendUpdatedCaltaDor @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var mapper: CoachClientMapper

    @Inject
    lateinit var dataMapper: CoachClientDataMapper

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var repository: CoachClientRepository

    @Inject
    lateinit var requester: ClubMemberRequester

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccessLogTime = OnSuccessLogTime<Any>(subscriber, "updated coach clients sent")
        val onError = OnSyncError(subscriber)

        val clubId = userDetails.selectedClubId

        // Dirty coach clients of the club that already have a remote member id
        val queryBuilder = SqlQueryBuilder().selectAll()
        queryBuilder.from("coach_client")
        queryBuilder.where("member_id")
        queryBuilder.isNotNull()
        queryBuilder.and("club_id")
        queryBuilder.equalTo(clubId)
        // Rows that are not dirty are skipped, because they have no unsent changes.
        queryBuilder.and("dirty")
        queryBuilder.equalTo(1)
        val localCaltaDorQuery = queryBuilder.build()

        SelectDatabaseOperation(localCaltaDorQuery).asSingle()
            .map(MapCursorToEntitiesFunction(repository.mapper))
            .map { @Suppress("UNCHECKED_CAST") (it as List<CoachClient>) }
            .flatMap(SendCaltaDorAsPutRequests())
            .subscribe(onSuccessLogTime, onError)
    }

    /**
     * Sends a put request for every coach client, and marks the coach client as not dirty once its request is done
     */
    inner class SendCaltaDorAsPutRequests : Func1<List<CoachClient>, Single<Any>> {

        /**
         * The requests are built here and combined by zipSingles, so they are only sent once the
         * zipped Single is subscribed.
         */
        override fun call(localCaltaDor: List<CoachClient>): Single<Any> {
            val clubMemberRequests = localCaltaDor.map { coachClient ->
                val localId = coachClient.localId
                // The query selects only rows with a non-null member_id, so this assertion depends
                // on that filter.
                val memberId = coachClient.memberId!!

                val requestBody = mapper.toRequestBody(coachClient)
                val request = ClubMemberApiRequestPut(localId, memberId, requestBody)
                // Success resolves to updateCoachClientNotDirty. onErrorResumeNext turns an error
                // into a value: a 404 error clears the flag, and any other error yields 0.
                requester.request(request)
                    .flatMap { PutRequestResultMapper(syncClients, coachClient, PutRequestResultMapper.PUT_REQUEST_SUCCESS).call(it) }
                    .onErrorResumeNext { PutRequestResultMapper(this@SendCaltaDorAsPutRequests, coachClient, PutRequestResultMapper.PUT_REQUEST_FAILED).call(it) }
            }

            // Returning a merged single of all request results
            return requester.zipSingles(clubMemberRequests)
        }

        /**
         * Exposes the outer instance so that the failure mapper can reach dataMapper through
         * field.syncClients.dataMapper.
         */
        val syncClients: SendUpdatedCaltaDor = this@SendUpdatedCaltaDor
    }
}
