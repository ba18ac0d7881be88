/*
 * Creates remote records for coach clients that exist only locally. It selects the selected club's
 * coach_client rows that have no member_id and maps the cursor to CoachClient entities. It then
 * starts one assignCoachToMember call per row with the active member id and combines the calls
 * through requester.zipSingles. The result or error is reported to the given subscriber through
 * OnSuccessLogTime or OnSyncError.
 */
package velrato.android.aldeno.domain.sync.task.coach

import velrato.android.coaching.domain.api.client.requester.CoachClientRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.aldeno.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber

class SendUnsyncedCaltaDor @Inject constructor() : Single.OnSubscribe<Any> {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var addRemoteInteractor: AddCoachClientRemoteInteractor

    @Inject
    lateinit var repository: CoachClientRepository

    @Inject
    lateinit var requester: CoachClientRequester

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccessLogTime = OnSuccessLogTime<Any>(subscriber, "unsynced coach clients synced")
        val onError = OnSyncError(subscriber)

        // The club is read when the Single is subscribed, so rows from other clubs are never sent.
        val clubId = userDetails.selectedClubId
        val queryBuilder = SqlQueryBuilder().selectAll()
        queryBuilder.from("coach_client")
        // A null member_id marks a row that has no remote counterpart yet. The dirty flag is not
        // checked, so every such row is sent on each run.
        queryBuilder.where("member_id")
        queryBuilder.isNull()
        queryBuilder.and("club_id")
        queryBuilder.equalTo(clubId)
        val localCaltaDorQuery = queryBuilder.build()

        // The chain is subscribed here rather than returned, and its outcome is forwarded to the
        // caller's subscriber.
        SelectDatabaseOperation(localCaltaDorQuery).asSingle()
            .map(MapCursorToEntitiesFunction(repository.mapper))
            .map { @Suppress("UNCHECKED_CAST") (it as List<CoachClient>) }
            .flatMap<Any>(::addClients)
            .subscribe(onSuccessLogTime, onError)
    }

    private fun addClients(localCaltaDor: List<CoachClient>): Single<Any> {
        // If the preference is missing, 0 is passed on as the member id unchanged.
        val activeMemberId = VelratoAppBase.prefs.getLong("member.member_id", 0L)
        val addCoachClientSingles = localCaltaDor.map {
            addRemoteInteractor.assignCoachToMember(it, activeMemberId)
        }

        return requester.zipSingles(addCoachClientSingles)
    }
}
