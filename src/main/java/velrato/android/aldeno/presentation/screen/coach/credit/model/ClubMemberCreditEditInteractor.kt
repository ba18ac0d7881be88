/*
 * Exposes the injected credit API requester as a public field and adds no logic of its own.
 */
package velrato.android.aldeno.presentation.screen.coach.credit.model

import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import javax.inject.Inject

/**
 * Holds the requester that sends a member's credit changes; the presenter calls it directly.
 */
class ClubMemberCreditEditInteractor @Inject constructor() {

    @Inject
    lateinit var clubMemberCreditApiRequester: ClubMemberCreditApiRequester
}
