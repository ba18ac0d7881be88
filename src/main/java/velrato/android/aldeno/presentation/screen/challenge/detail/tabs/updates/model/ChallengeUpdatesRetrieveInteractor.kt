/*
 * Delegates to SocialUpdateRequester with a request naming the challenge, the updates path and the
 * page. The result is then mapped to list items.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.model

import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.domain.api.challenge.request.ChallengeListApiRequestGet
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import rx.Single
import javax.inject.Inject

/**
 * Loads the updates of a challenge page by page (challenge/{id}/updates), as stream items.
 */
class ChallengeUpdatesRetrieveInteractor @Inject constructor() {

    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester

    /**
     * The result is a mutable list typed as ListItem; an empty page gives an empty list.
     */
    fun retrieveSocialUpdates(challengeId: Long, page: Int): Single<MutableList<ListItem>> =
        socialUpdateRequester.retrieveSocialUpdates(ChallengeListApiRequestGet(challengeId, "updates", page))
            .map { updates -> updates.mapTo(mutableListOf<ListItem>()) { StreamItem(it) } }
}
