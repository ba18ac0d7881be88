package velrato.android.aldeno.domain.sync.task.coach

import com.google.firebase.components.e_2
import velrato.android.coaching.domain.api.client.requester.CoachClientRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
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
        val onSuccessLogTime = OnSuccessLogTime(subscriber, "unsynced coach clients synced")
        val onError = OnSyncError(subscriber)

        // New clients are those without a remote member id; the dirty flag is not checked, so
        // every such client in the club is sent again on every sync.
        val clubId = userDetails.selectedClubId
        val queryBuilder = e_2.e()
        queryBuilder.from("coach_client")
        queryBuilder.where("member_id")
        queryBuilder.isNull()
        queryBuilder.and("club_id")
        queryBuilder.equalTo(clubId)
        val localCaltaDorQuery = queryBuilder.build()

        // An empty result zips zero singles, so completion then depends on how zipSingles treats
        // an empty list.
        repository.queryCaltaDor(localCaltaDorQuery)
            .g<Any>(::addClients)
            .subscribe(onSuccessLogTime, onError)
    }

    private fun addClients(localCaltaDor: List<CoachClient>): Single<*> {
        // One add request per client; they run together through zipSingles rather than one after
        // another.
        val addCoachClientSingles = localCaltaDor.map {
            addRemoteInteractor.add(it)
        }

        return requester.zipSingles(addCoachClientSingles)
    }
}
