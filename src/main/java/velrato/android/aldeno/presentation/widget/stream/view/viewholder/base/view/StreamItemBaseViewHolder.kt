/*
 * Injects its collaborators in the constructor, then bind stores the item and fills every shared
 * part of the card in turn. Click handlers read the current item through getStreamItem when
 * clicked. They hand the work to StreamItemBasePresenter, or to ReportPresenter for the menu. A
 * like click reruns bindLikes once the presenter reports the new state, and subclasses add their
 * own content through setContentView.
 */
package velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view

import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.reporting.ReportPresenter
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.presenter.StreamItemBasePresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * Base holder of the stream item layouts (view_holder_stream_item_base): author, main text, likes,
 * comments, likers and the report menu. Subclasses put their own content into the content frame.
 */
open class StreamItemBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject lateinit var deeplinkHandler: DeeplinkHandler

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var streamItemBasePresenter: StreamItemBasePresenter

    @Inject lateinit var accentColor: AccentColor

    @Inject lateinit var reportPresenter: ReportPresenter

    private lateinit var item: StreamItem

    init {
        // Injection runs in the constructor, so the injected fields are ready before the first
        // bind.
        Injector.viewComponent(view).injectStreamItemBaseViewHolder(this)
    }

    /**
     * Throws until bind has been called, as item is lateinit.
     */
    fun getStreamItem(): StreamItem = item

    open fun bind(streamItem: StreamItem) {
        // Stored first, since every bind step below reads it through getStreamItem.
        item = streamItem

        bindMainText()
        bindProfileImage()
        bindAuthor()
        bindLikes()
        bindComments()
        bindMenu()

        // A disabled view fires no click, so the listener set next only runs for items that allow
        // item clicks.
        itemView.findViewById<View>(R.id.card).isEnabled = streamItem.enableItemClick
        // Listeners look the item up when clicked, so a recycled holder acts on the item bound
        // last.
        itemView.findViewById<View>(R.id.card).setOnClickListener { streamItemBasePresenter.onItemClicked(getStreamItem()) }
        itemView.findViewById<RoundedImageView>(R.id.user_profile_image).setOnClickListener { streamItemBasePresenter.onProfileClicked(getStreamItem()) }
    }

    open fun bindMainText() {
        val socialUpdate = getStreamItem().socialUpdate
        // The primary content wins over the text, and an update with neither shows an empty line.
        itemView.findViewById<TextView>(R.id.stream_main_text).text = socialUpdate.primaryContent ?: socialUpdate.text ?: ""
    }

    open fun bindProfileImage() {
        imageLoader.load(getStreamItem().socialUpdate.userAvatar)
                .placeholder(R.drawable.ic_gender_neutral)
                .into(itemView.findViewById<RoundedImageView>(R.id.user_profile_image))
    }

    /**
     * The poster's name and how long ago the update was posted (its timestamp is in seconds).
     */
    fun bindAuthor() {
        val socialUpdate = getStreamItem().socialUpdate
        itemView.findViewById<TextView>(R.id.username).text = socialUpdate.userDisplayName
        // Seconds are turned into milliseconds for DateUtils, so a timestamp of 1,000 becomes
        // 1,000,000. A minimum resolution of 0 lets recent posts show in seconds, and
        // FORMAT_ABBREV_ALL shortens the units.
        itemView.findViewById<TextView>(R.id.posted_time).text = DateUtils.getRelativeTimeSpanString(
            socialUpdate.timestamp * DateUtils.SECOND_IN_MILLIS, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL)
    }

    /**
     * Shows the like state and count; the like area toggles the like.
     */
    fun bindLikes() {
        val socialUpdate = getStreamItem().socialUpdate
        val liked = socialUpdate.likedByUser
        // Exactly one of the plain and the liked icon is visible.
        itemView.findViewById<ImageView>(R.id.like_icon).visibility = if (liked) View.GONE else View.VISIBLE
        itemView.findViewById<BrandAwareImageView>(R.id.state_liked).visibility = if (liked) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.number_of_likes).text = socialUpdate.likeCount.toString()
        itemView.findViewById<View>(R.id.like_touch_area).setOnClickListener {
            // The callback rebinds only the likes part and reads the item again, so icon, count
            // and likers line show the sent state.
            streamItemBasePresenter.onLikeClicked(getStreamItem()) { bindLikes() }
        }

        val likersButton = itemView.findViewById<TextView>(R.id.likers_button)
        val likersText = streamItemBasePresenter.getLikersText(getStreamItem())
        // The likers line shows only when the item allows it and the likers text is not empty,
        // which it is for a count of 0 or less.
        if (getStreamItem().showLikers && likersText.isNotEmpty()) {
            likersButton.text = likersText
            likersButton.setOnClickListener { streamItemBasePresenter.onLikersClicked(getStreamItem()) }
            likersButton.setVisible()
        } else {
            likersButton.setGone()
        }
    }

    /**
     * Comments are only shown for updates that allow them; the comment area opens the detail.
     */
    fun bindComments() {
        val socialUpdate = getStreamItem().socialUpdate
        // One visibility is shared by the touch area, icon and count, so they appear and disappear
        // together. The count text is set even while hidden.
        val visibility = if (socialUpdate.commentsEnabled) View.VISIBLE else View.GONE
        itemView.findViewById<View>(R.id.comment_touch_area).visibility = visibility
        itemView.findViewById<ImageView>(R.id.comment_icon).visibility = visibility
        itemView.findViewById<TextView>(R.id.number_of_comments).visibility = visibility
        itemView.findViewById<TextView>(R.id.number_of_comments).text = socialUpdate.commentCount.toString()
        // The comment area goes through the presenter's navigator straight to the detail, without
        // the enableItemClick check that the card click has.
        itemView.findViewById<View>(R.id.comment_touch_area).setOnClickListener { streamItemBasePresenter.navigator.openStreamItemDetail(getStreamItem()) }
    }

    /**
     * The menu reports the update (or its message) and is only shown when reporting is enabled.
     */
    fun bindMenu() {
        val menuIcon = itemView.findViewById<ImageView>(R.id.menu_icon)
        // Items without the report action hide the icon, and no listener is set for them here.
        if (!getStreamItem().enableReportAction) {
            menuIcon.setGone()
            return
        }
        menuIcon.setVisible()
        menuIcon.setOnClickListener {
            val socialUpdate = getStreamItem().socialUpdate
            val messageId = socialUpdate.messageId
            // A message with a message id is reported by that id as MESSAGE, and everything else
            // by the update id as UPDATE. This is the same choice the like interactor makes.
            if (socialUpdate.isMessage && messageId != null) {
                reportPresenter.report(ReportPresenter.Type.MESSAGE, messageId)
            } else {
                reportPresenter.report(ReportPresenter.Type.UPDATE, socialUpdate.id)
            }
        }
    }

    /**
     * Replaces the content frame's views with the given one.
     */
    fun setContentView(contentView: View) {
        val content = itemView.findViewById<FrameLayout>(R.id.content)
        // Old content is removed first, so rebinding replaces the content view instead of stacking
        // another. The added view must not already have a parent, or addView throws.
        content.removeAllViews()
        content.addView(contentView)
    }

    /**
     * The last of the itemCount items gets no bottom margin, so the list ends flush.
     */
    fun applySize(itemCount: Int) {
        // Holders whose params are not RecyclerView.LayoutParams are left untouched.
        val params = itemView.layoutParams as? RecyclerView.LayoutParams ?: return
        val spacing = itemView.resources.getDimensionPixelSize(R.dimen.stream_item_spacing)
        // With itemCount 5, the holder at position 4 gets margin 0 and positions 0 to 3 get
        // stream_item_spacing.
        params.bottomMargin = if (bindingAdapterPosition == itemCount - 1) 0 else spacing
        // Setting the params again makes the view lay itself out with the new margin.
        itemView.layoutParams = params
    }
}
