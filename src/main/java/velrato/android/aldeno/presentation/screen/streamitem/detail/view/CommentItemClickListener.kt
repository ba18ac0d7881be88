/*
 * Handles taps on one comment row. A heart tap toggles the holder's item between liked and not
 * liked, animates the heart, refreshes the count text and then notifies the adapter listener.
 * Profile-image and username taps publish the commenter's user id on
 * StreamItemDetailBus.eventSubject. Every branch reads holder.item, so the holder must already be
 * bound.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.view

import velrato.android.aldeno.presentation.screen.streamitem.detail.StreamItemDetailBus
import android.view.View
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder

class CommentItemClickListener(
    private val holder: StreamItemDetailCommentItemViewHolder,
    private val clickType: CommentClickType
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            CommentClickType.HEART -> {
                // The branch is chosen from the item's current flag. The model is changed and
                // redrawn before the listener is called, so the row updates without waiting for
                // it.
                if (holder.item.liked) {
                    holder.item.liked = false
                    // Keeps the count from going below zero: a liked item with a count of 0 stays
                    // at 0 after unliking.
                    if (holder.item.likeCount > 0) {
                        holder.item.likeCount--
                    }

                    // Uses a 160 ms animation here, while binding uses zero duration so the heart
                    // state appears at once.
                    holder.animateLikeOut(160L)
                    holder.updateLikeCount()

                    holder.listener.onUnlikeClicked(holder.item)
                } else {
                    holder.item.liked = true
                    holder.item.likeCount++

                    holder.animateLikeIn(160L)
                    holder.updateLikeCount()

                    holder.listener.onLikeClicked(holder.item)
                }
            }
            // Both the profile-image and username branches send the same event, so the two taps
            // behave the same.
            CommentClickType.PROFILE_IMAGE -> {
                StreamItemDetailBus.eventSubject.onNext(holder.item.userId)
            }
            CommentClickType.USERNAME -> {
                StreamItemDetailBus.eventSubject.onNext(holder.item.userId)
            }
        }
    }

    enum class CommentClickType {
        HEART, PROFILE_IMAGE, USERNAME
    }

}
