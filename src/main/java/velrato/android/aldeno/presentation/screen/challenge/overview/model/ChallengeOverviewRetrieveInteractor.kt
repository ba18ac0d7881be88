/*
 * Loads the challenges the user has joined and searches challenges, wrapping each result as a list
 * of ChallengeItem. Both paths pass their Singles through
 * RxJavaExtensionsUtils.subscribeIoObserveMainSingle. The joined fetch stores its raw list in
 * challenges. search sizes its page from that list's count, so a search made after a successful
 * joined fetch asks for a page that depends on how many challenges were joined.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester
import velrato.android.aldeno.domain.api.challenge.request.JoinedChallengeForLoggedInUserRequestGet
import velrato.android.aldeno.domain.api.challenge.request.JoinedChallengeForOtherUserRequestGet
import velrato.android.aldeno.domain.model.challenge.Challenge
import rx.Single
import javax.inject.Inject
import kotlin.math.abs

class ChallengeOverviewRetrieveInteractor @Inject constructor() {
    /**
     * Holds the last list received by getJoinedChallenges. It stays empty until one succeeds,
     * which gives search a page size of 25.
     */
    var challenges = listOf<Challenge>()

    @Inject
    lateinit var challengeRequester: ChallengeRequester

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Marks every item with showJoinedState true, whether or not the challenge itself is joined.
     */
    fun toChallengeItems(challenges: List<Challenge>): Single<List<ChallengeItem>> {
        return Single.just(challenges.map { ChallengeItem(it, true) })
    }

    fun getJoinedChallenges(): Single<List<ChallengeItem>> {
        // When acting as another user (a coach with a selected client), the joined list is
        // requested for that user within the selected club.
        return if (userDetails.hasCoachingFeatures() && userDetails.hasSelectedCoachClient()) {
            RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                challengeRequester.toChallenges(
                    challengeRequester.request(
                        JoinedChallengeForOtherUserRequestGet(userDetails.userId, userDetails.selectedClubId)
                    )
                )
                    .doOnSuccess { challenges = it }
                    .flatMap { toChallengeItems(it) }
            )
        } else {
            RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                challengeRequester.toChallenges(
                    challengeRequester.request(
                        JoinedChallengeForLoggedInUserRequestGet(userDetails.userId)
                    )
                )
                    .doOnSuccess { challenges = it }
                    .flatMap { toChallengeItems(it) }
            )
        }
    }

    fun search(query: String, page: Int): Single<List<ChallengeItem>> {
        // Worked values: 0 stored challenges give 25, and 15 give 10. 20 give 5 + 25 = 30, and 30
        // give abs(-5) + 25 = 30. So the page size is never below 10, which is reached at 15.
        val pageSize =
            // Request a larger page when fewer than 10 of the 25 items remain.
            if (25 - challenges.size < 10) {
                abs(25 - challenges.size) + 25
            } else {
                25 - challenges.size
            }
        return RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
            challengeRequester.searchChallenges(
                query,
                page,
                userDetails.selectedClubId,
                userDetails.userId,
                pageSize
            )
                .flatMap { toChallengeItems(it) }
        )
    }
}
