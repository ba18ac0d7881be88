/*
 * Holds one comment as a list row, using commentId as its uniqueId. Only likeCount and liked are
 * mutable, so like and unlike requests can adjust them in place.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.model

import velrato.android.common.presentation.adapter.ListItem

class StreamItemDetailCommentItem(val commentId: Long, val text: String, val userId: Int,
                                  val userName: String, val userImageId: String,
                                  var likeCount: Int, var liked: Boolean, val replyCount: Int,
                                  val isPending: Boolean, val isBlocked: Boolean) : ListItem {

    override val uniqueId: Long get() {
        return commentId
    }

    /**
     * Every comment row reports view type 0.
     */
    override fun getViewType(): Int {
        return 0
    }
}
