/*
 * Holds the injected user details and challenge requester that ChallengeCardPresenter reads to
 * load challenges.
 */
package velrato.android.aldeno.presentation.widget.card.challenge.model

import velrato.android.common.domain.UserDetails
import velrato.android.aldeno.domain.api.challenge.ChallengeRequester
import javax.inject.Inject

class ChallengeCardModel @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var challengeRequester: ChallengeRequester
}
