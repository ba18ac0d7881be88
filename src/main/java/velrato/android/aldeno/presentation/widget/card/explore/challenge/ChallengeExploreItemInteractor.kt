/*
 * Loads challenges for the explore card. On the IO dispatcher it searches the selected club's
 * challenges for the profile user, trims the result with ChallengeListFilter and wraps each
 * challenge as a ChallengeItem with false as its second argument.
 */
package velrato.android.aldeno.presentation.widget.card.explore.challenge

import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.runInBackgroundReturnOnMain
import velrato.android.common.extensions.runSingleAsync
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChallengeExploreItemInteractor @Inject constructor() {

    @Inject
    lateinit var challengeRequester: ChallengeRequester

    @Inject
    lateinit var userDetails: UserDetails

    suspend fun getChallenges(): List<ChallengeItem> {
        return withContext(Dispatchers.IO) {
            val selectedClubId = userDetails.selectedClubId
            val userId = userDetails.profileUserId
            // The empty query and the fixed 1 and 50 arguments go to searchChallenges unchanged,
            // and runSingleAsync turns the Rx chain into the returned list.
            runSingleAsync(
                    challengeRequester.searchChallenges("", 1, selectedClubId, userId, 50)
                            .map(ChallengeListFilter(this@ChallengeExploreItemInteractor))
                            .map { list: List<Challenge> -> list.map { challenge: Challenge -> ChallengeItem(challenge, false) } }
                            .runInBackgroundReturnOnMain()
            )
        }
    }

    companion object
}
