/*
 * A list item for the compose row, with a fixed uniqueId one above Long.MIN_VALUE and view type 1,
 * which HomeCommunityAdapter maps to its compose delegate.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.compose.model

import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.presentation.adapter.ListItem

class CommunityStreamComposeItem(
        var contentType: SocialUpdateRequester.ContentType
) : ListItem {
    override val uniqueId: Long get() = Long.MIN_VALUE + 1L

    override fun getViewType() = 1
}
