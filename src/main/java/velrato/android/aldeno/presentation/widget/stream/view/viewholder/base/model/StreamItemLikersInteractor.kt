/*
 * Picks a likers string from the like count and from whether the user is among the likers. It uses
 * the resource retriever's plain and plural strings.
 */
package velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Builds the likers line of a stream item ("You and 3 others like this").
 */
class StreamItemLikersInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var resourceRetriever: ResourceRetriever

    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester

    @Inject lateinit var messageRequester: MessageRequester

    /**
     * Returns the likers text, or an empty string when nobody likes the update.
     */
    fun getLikersText(socialUpdate: SocialUpdate): String {
        val count = socialUpdate.likeCount
        // The branches run in order, so a zero or negative count gives an empty string even when
        // likedByUser is true.
        return when {
            count <= 0 -> ""
            // The user alone: a count of 1 that includes the user uses the plain string.
            socialUpdate.likedByUser && count == 1 -> resourceRetriever.getString(R.string.stream_item_likers_you)
            // The user plus others: the user is taken out of the count, so 4 likes including the
            // user pass 3 as quantity and argument. Without the user, the full count is used, so 3
            // likes pass 3.
            socialUpdate.likedByUser -> resourceRetriever.getQuantityString(R.plurals.stream_item_likers_you_and_others, count - 1, count - 1)
            else -> resourceRetriever.getQuantityString(R.plurals.stream_item_likers, count, count)
        }
    }
}
