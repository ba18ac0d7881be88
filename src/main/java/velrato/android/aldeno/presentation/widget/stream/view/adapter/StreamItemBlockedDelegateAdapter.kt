/*
 * Binds stream items whose content is blocked, reusing the shared stream item base layout but
 * replacing the main text with a fixed italic notice and the profile image with a neutral
 * drawable. onBindViewHolder casts the holder and the item and hands them to the inner holder's
 * bind. That bind runs the base binding first, then disables the card, hides the interactive views
 * and applies the size.
 */
package velrato.android.aldeno.presentation.widget.stream.view.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setTypefaceStyle
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.view.viewholder.base.view.StreamItemBaseViewHolder
import velrato.android.aldeno.pro.teamwave.R

/**
 * sizeProvider is invoked on every bind rather than once, so each bind reads its value at that
 * moment.
 */
class StreamItemBlockedDelegateAdapter(val sizeProvider: () -> Int) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return StreamItemBlockedViewHolder(parent.inflateView(R.layout.view_holder_stream_item_base, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as StreamItemBlockedViewHolder).bind(item as StreamItem)
    }

    inner class StreamItemBlockedViewHolder(view: View) : StreamItemBaseViewHolder(view) {

        override fun bindMainText() {
            // The text comes from a string resource and does not depend on the bound item's
            // content.
            itemView.findViewById<TextView>(R.id.stream_main_text).text = itemView.context.getString(R.string.user_content_is_blocked)
            itemView.findViewById<TextView>(R.id.stream_main_text).setTypefaceStyle(Typeface.ITALIC)
        }

        override fun bindProfileImage() {
            itemView.findViewById<RoundedImageView>(R.id.user_profile_image).setImageResource(R.drawable.ic_gender_neutral)
        }

        override fun bind(streamItem: StreamItem) {
            // Base binding runs first, so the disabling and hiding below are the last writes to
            // these views for this item.
            super.bind(streamItem)

            // Disable like, comment, menu functionality

            itemView.findViewById<View>(R.id.card).isEnabled = false

            // Every like, comment, likers and menu view is hidden, and that includes the touch
            // areas for like and comment.
            itemView.findViewById<View>(R.id.like_touch_area).setGone()
            itemView.findViewById<ImageView>(R.id.like_icon).setGone()
            itemView.findViewById<BrandAwareImageView>(R.id.state_liked).setGone()
            itemView.findViewById<TextView>(R.id.number_of_likes).setGone()
            itemView.findViewById<View>(R.id.comment_touch_area).setGone()
            itemView.findViewById<ImageView>(R.id.comment_icon).setGone()
            itemView.findViewById<TextView>(R.id.number_of_comments).setGone()
            itemView.findViewById<TextView>(R.id.likers_button).setGone()
            itemView.findViewById<ImageView>(R.id.menu_icon).setGone()

            applySize(sizeProvider.invoke())
        }
    }
}
