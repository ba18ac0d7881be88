/*
 * Creates and binds RecyclerView rows for comment items. onBindViewHolder stores the item on the
 * holder first. It then fills the avatar, name, time, label, report menu, text and like widgets.
 * For a blocked comment it shows a placeholder avatar and an italic notice and hides the like
 * widgets. Each holder fills its collaborators by injection when it is constructed. It also
 * exposes the like animations and the count refresh, which binding and CommentItemClickListener
 * both call. The holder's item field is shared state, and click listeners created during binding
 * read whichever item is current.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.view

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setTypefaceStyle
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.reporting.ReportPresenter
import velrato.android.aldeno.presentation.screen.streamitem.detail.StreamItemDetailBus
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.StreamItemDetailCommentItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_comment_list_item.view.*
import javax.inject.Inject

class StreamItemDetailCommentItemDelegateAdapter(
    val listener: StreamItemDetailAdapter.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Inflates without attaching the view to the parent, because RecyclerView attaches rows
        // itself. The adapter's listener is handed on to every holder.
        val view = parent.inflateView(R.layout.view_holder_comment_list_item, false)
        return StreamItemDetailCommentItemViewHolder(view, listener)
    }

    /**
     * Both casts assume this delegate only receives its own view type, and any other type throws
     * ClassCastException. The item is stored first because every later step, and later clicks,
     * read holder.item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemDetailCommentItemViewHolder).item = item as StreamItemDetailCommentItem

        if (!item.isBlocked) {
            // Profile image
            holder.imageLoader.loadThumbnail(item.userImageId, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64)
                .centerCrop().into(holder.itemView.user_profile_image)
        } else {
            holder.itemView.user_profile_image.setImageResource(R.drawable.ic_gender_neutral)
        }

        // Username
        holder.itemView.username.text = holder.item.userName.ifEmpty { "-" }

        // Posted by date
        holder.itemView.posted_time.text = DateUtils.getRelativeTimeSpanString(
            holder.item.replyCount * DateUtils.SECOND_IN_MILLIS,
            System.currentTimeMillis(),
            0, DateUtils.FORMAT_ABBREV_ALL)

        // Staff label
        if (holder.item.isPending) {
            val backgroundColor = ColorDrawable(holder.accentColor.primary)
            // Alpha 50 out of 255 turns the accent primary color into a faint tint of about 20%
            // opacity. That modulated color is then used as the label's background tint.
            backgroundColor.alpha = 50
            holder.itemView.staff_label.setBackgroundTintList(ColorStateList.valueOf(backgroundColor.color))
            holder.itemView.staff_label.setVisible()
        } else {
            holder.itemView.staff_label.setGone()
        }

        // Report Menu (only for other users' posts)
        if (holder.item.userId != holder.userDetails.userId) {
            holder.itemView.menu_icon.setVisible()
            holder.itemView.menu_icon.setOnDebouncedClickListener {
                // Builds a new PopupMenu anchored to the icon on each tap. Its click handling goes
                // through ReportMenuListener, which reads the holder's current item.
                PopupMenu(holder.itemView.context, holder.itemView.menu_icon).apply {
                    menuInflater.inflate(R.menu.menu_report_item, menu)
                    menu.findItem(R.id.menu_report).isVisible = true
                    setOnMenuItemClickListener(ReportMenuListener(holder))
                }.show()
            }
        } else {
            holder.itemView.menu_icon.setGone()
        }

        // Comment
        val textStyle: Int
        // The style is set in both cases because recycled views would otherwise keep the italic
        // from an earlier blocked comment.
        if (!holder.item.isBlocked) {
            holder.itemView.comment.text = holder.item.text
            textStyle = Typeface.NORMAL
        } else { // Comment is blocked
            holder.itemView.comment.text = holder.itemView.context.getString(R.string.user_content_is_blocked)
            textStyle = Typeface.ITALIC
        }
        holder.itemView.comment.setTypefaceStyle(textStyle)

        // Like system
        if (!holder.item.isBlocked) {
            // The like widgets are shown or hidden on every bind so that a recycled row never
            // keeps the visibility from an earlier item.
            holder.itemView.like_touch_area.setVisible()
            holder.itemView.like_icon.setVisible()
            holder.itemView.state_liked.setVisible()
            holder.itemView.number_of_likes.setVisible()
            // Runs with NO_OFFSET, a zero duration, so the heart jumps straight to the bound
            // state. For an unliked item whose overlay is already at scale 0, animateLikeOut does
            // nothing.
            if (holder.item.liked) {
                holder.animateLikeIn(NO_OFFSET)
            } else {
                holder.animateLikeOut(NO_OFFSET)
            }
            holder.updateLikeCount()
        } else { // Comment is blocked
            holder.itemView.like_touch_area.setGone()
            holder.itemView.like_icon.setGone()
            holder.itemView.state_liked.setGone()
            holder.itemView.number_of_likes.setGone()
        }

        if (holder.userDetails.hasCoachingFeatures() || holder.clubFeatures.isNonFitness) {
            // Nothing should happen on click of the user profile image or the username
        } else {
            holder.itemView.user_profile_image.setOnClickListener(CommentItemClickListener(holder, CommentItemClickListener.CommentClickType.PROFILE_IMAGE))
            holder.itemView.username.setOnClickListener(CommentItemClickListener(holder, CommentItemClickListener.CommentClickType.USERNAME))
        }
        // Attached on every bind. For blocked comments the touch area is gone, so it cannot be
        // tapped.
        holder.itemView.like_touch_area.setOnClickListener(CommentItemClickListener(holder, CommentItemClickListener.CommentClickType.HEART))
    }

    class StreamItemDetailCommentItemViewHolder(
        view: View,
        val listener: StreamItemDetailAdapter.Listener
    ) : RecyclerView.ViewHolder(view) {

        /**
         * These fields are filled by the injection call in init, and none of them may be read
         * before construction finishes.
         */
        @Inject
        lateinit var streamItemDetailBus: StreamItemDetailBus
        @Inject
        lateinit var imageLoader: ImageLoader
        @Inject
        lateinit var userDetails: UserDetails
        @Inject
        lateinit var clubFeatures: ClubFeatures
        @Inject
        lateinit var accentColor: AccentColor
        @Inject
        lateinit var reportPresenter: ReportPresenter

        init {
            Injector.viewComponent(view).inject(this)
        }

        /**
         * Set by onBindViewHolder. Reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: StreamItemDetailCommentItem

        fun updateLikeCount() {
            // Shows the model's count as plain digits, so the model must be changed before this is
            // called.
            itemView.number_of_likes.text = item.likeCount.toString()
        }

        /**
         * Scales the liked overlay to full size. OvershootInterpolator with tension 4 makes it
         * briefly pass scale 1 before settling.
         */
        fun animateLikeIn(duration: Long) {
            itemView.state_liked.clearAnimation()
            itemView.state_liked.animate()
                    .setInterpolator(OvershootInterpolator(4f))
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(duration)
        }

        fun animateLikeOut(duration: Long) {
            itemView.state_liked.clearAnimation()
            // Skips the animation when the overlay is already shrunk to zero, for example when
            // binding an item that was never liked.
            if (itemView.state_liked.scaleX != 0f) {
                itemView.state_liked.animate()
                        .setInterpolator(AccelerateInterpolator(1.2f))
                        .scaleX(0f)
                        .scaleY(0f)
                        .setDuration(duration)
            }
        }
    }

    companion object {
        /**
         * A zero duration, used during binding so the like state is shown without animation.
         */
        const val NO_OFFSET: Long = 0
    }

}
