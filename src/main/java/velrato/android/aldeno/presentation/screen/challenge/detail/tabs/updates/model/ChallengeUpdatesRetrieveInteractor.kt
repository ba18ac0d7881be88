package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.model

import velrato.android.common.presentation.adapter.ListItem
import rx.Single
import javax.inject.Inject

/**
 * Loads the updates of a challenge page by page. The app has no request for a challenge's
 * updates, so every page is empty and the tab shows its no-content state.
 */
class ChallengeUpdatesRetrieveInteractor @Inject constructor() {

    fun retrieveSocialUpdates(challengeId: Long, page: Int): Single<MutableList<ListItem>> {
        return Single.just(mutableListOf())
    }
}
