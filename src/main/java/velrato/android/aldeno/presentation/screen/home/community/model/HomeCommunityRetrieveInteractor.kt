/*
 * Builds a social update request from the user's id, the selected club, the content type and the
 * page. It waits for the result and wraps each update in a StreamItem for the stream list.
 */
package velrato.android.aldeno.presentation.screen.home.community.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateUserApiRequestGet
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.extensions.runAsync
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import javax.inject.Inject

/**
 * Loads one page of the community stream of the selected club for the chosen content type.
 */
class HomeCommunityRetrieveInteractor @Inject constructor() {

    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester
    @Inject lateinit var userDetails: UserDetails

    suspend fun retrieveStreamItems(contentType: SocialUpdateRequester.ContentType, page: Int): List<ListItem> {
        // The user and club ids are read from userDetails on every call, so after a club switch
        // the next page is requested for the new club.
        val request = SocialUpdateUserApiRequestGet(
            userDetails.userId,
            userDetails.selectedClubId,
            contentType,
            page
        )
        // Nothing here catches a failure of the request; it reaches the caller of this suspend
        // function.
        return socialUpdateRequester.retrieveSocialUpdates(request).runAsync().map { StreamItem(it) }
    }
}
