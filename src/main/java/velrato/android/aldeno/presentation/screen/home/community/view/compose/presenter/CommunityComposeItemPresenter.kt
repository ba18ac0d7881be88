/*
 * Holds the user details and navigator used by the compose row, and publishes a chosen content
 * type on the shared subject of HomeCommunityBus.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.compose.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.home.community.HomeCommunityBus

import javax.inject.Inject

/**
 * The compose row at the top of the community stream: it opens the post composer and passes the
 * chosen stream content type on to the community screen.
 */
class CommunityComposeItemPresenter @Inject constructor() : Presenter() {

    /**
     * The view holder reads the avatar URL from here on every bind.
     */
    @Inject lateinit var mUserDetails: UserDetails

    @Inject lateinit var mNavigator: Navigator

    @Inject lateinit var homeCommunityBus: HomeCommunityBus

    fun onContentTypeSelected(contentType: SocialUpdateRequester.ContentType) {
        // Publishes on the companion subject rather than through homeCommunityBus, so every
        // subscriber to that subject receives it, whichever bus instance the subscriber used.
        HomeCommunityBus.sStreamContentTypeChangedObservable.onNext(contentType)
    }
}
