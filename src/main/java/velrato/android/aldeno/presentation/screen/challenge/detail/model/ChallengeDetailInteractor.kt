/*
 * Wraps two challenge detail calls, both scoped to the current user's selected club: fetching one
 * challenge as an Rx Single, and joining or leaving it through a suspending Retrofit call.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.group.requestbody.GroupJoinRequestBody
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester
import velrato.android.aldeno.domain.model.challenge.Challenge
import retrofit2.Response
import rx.Single
import javax.inject.Inject

class ChallengeDetailInteractor @Inject constructor() {

    @Inject lateinit var challengeRequester: ChallengeRequester
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    /** Loads one challenge as seen by the current user in the selected club. */
    fun fetchChallenge(challengeId: Long): Single<Challenge> {
        // The user and club ids are read on each call, so a club switch between calls changes what
        // is fetched.
        return challengeRequester.fetchChallenge(challengeId, userDetails.userId, userDetails.selectedClubId)
            .subscribeIoObserveMainSingle()
    }

    /**
     * As a suspending Retrofit call that returns Response, an HTTP error status comes back as an
     * unsuccessful response for the caller to check, while a network failure throws.
     */
    suspend fun joinChallenge(challengeId: Long, join: Boolean): Response<Void> {
        // The join flag is sent as 1 to join and 0 to leave, scoped to the selected club.
        return retrofitApiClient.challengesApi.joinChallenge(challengeId, userDetails.selectedClubId, GroupJoinRequestBody(if (join) 1 else 0))
    }
}
