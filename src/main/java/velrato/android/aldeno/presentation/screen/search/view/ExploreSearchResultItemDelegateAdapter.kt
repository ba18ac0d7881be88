/*
 * Binds a search result row. It first stores the item and listener on the holder, then fills the
 * icon, play badges, pro badge, title, label and subtitle from the item. An item with an image URL
 * loads through the holder's injected image loader, with a placeholder chosen by result type.
 * Without a URL, one fixed default drawable is set. Each optional view has both a visible and a
 * gone branch, because recycled rows keep whatever state their last bind left.
 */
package velrato.android.aldeno.presentation.screen.search.view

import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.view_holder_explore_search_result_item.view.*

class ExploreSearchResultItemDelegateAdapter(var listener: ExploreSearchResultItemViewHolder.Listener) :
        ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_explore_search_result_item)
        // No listener is passed here; bindViewHolder assigns it on every bind instead.
        return ExploreSearchResultItemViewHolder(view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val resultItemViewHolder = holder as ExploreSearchResultItemViewHolder
        resultItemViewHolder.item = item as ExploreSearchListResultItem
        resultItemViewHolder.listener = listener
        // The lambda reads the holder's item when the tap happens, so after a rebind it reports
        // the newly bound item.
        holder.itemView.root.setOnClickListener {
            resultItemViewHolder.listener?.onResultItemClick(resultItemViewHolder.item)
        }
        // Padding is assigned in every branch and applied below on every bind. This resets the
        // inner spacing an ACTIVITY row leaves on a recycled icon.
        val padding: Int
        if (resultItemViewHolder.item.imageUrl.isNotEmpty()) {
            // The placeholder depends on the type. For example, VIDEO_WORKOUT_CLUB uses the VOD
            // fallback, and any type not listed falls to the workout fallback.
            val defaultImage = when (resultItemViewHolder.item.resultType) {
                ExploreSearchListResultItem.ResultType.CLASS -> R.drawable.event_fallback_image
                ExploreSearchListResultItem.ResultType.ACTIVITY -> R.drawable.ic_activity_default
                ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_VOD,
                ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_CLUB -> R.drawable.vod_fallback_image
                else -> R.drawable.workout_fallback_image
            }
            // Activity icons get inner spacing inside the image view
            padding = if (resultItemViewHolder.item.resultType == ExploreSearchListResultItem.ResultType.ACTIVITY) {
                holder.itemView.context.resources.getDimensionPixelSize(R.dimen.content_spacing)
            } else 0
            resultItemViewHolder.imageLoader.load(resultItemViewHolder.item.imageUrl).centerCrop()
                .placeholder(defaultImage)
                .into(holder.itemView.icon)
        } else {
            padding = 0
            // With an empty URL, every result type shows the activity default, and the padding
            // stays 0 even for ACTIVITY.
            holder.itemView.icon.setImageDrawable(
                AppCompatResources.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_activity_default
                )
            )
        }
        holder.itemView.icon.setPadding(padding, padding, padding, padding)
        // Only the two video workout types show the play overlay and play icon; every other type
        // hides both.
        if (listOf(
                ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_VOD,
                ExploreSearchListResultItem.ResultType.VIDEO_WORKOUT_CLUB
            ).contains(resultItemViewHolder.item.resultType)
        ) {
            holder.itemView.play_icon_overlay.setVisible()
            holder.itemView.play_icon.setVisible()
        } else {
            holder.itemView.play_icon_overlay.setGone()
            holder.itemView.play_icon.setGone()
        }
        // isHighlighted drives only the pro badge here.
        if (resultItemViewHolder.item.isHighlighted) {
            holder.itemView.pro.setVisible()
        } else {
            holder.itemView.pro.setGone()
        }
        holder.itemView.title.text = resultItemViewHolder.item.title
        // An empty description hides its label, and an empty subtitle below does the same. A GONE
        // view takes no layout space, so the row collapses instead of keeping blank lines.
        if (resultItemViewHolder.item.description.isNotEmpty()) {
            holder.itemView.label.text = resultItemViewHolder.item.description
            holder.itemView.label.setVisible()
        } else {
            holder.itemView.label.setGone()
        }
        if (resultItemViewHolder.item.subtitle.isNotEmpty()) {
            holder.itemView.subtitle.text = resultItemViewHolder.item.subtitle
            holder.itemView.subtitle.setVisible()
        } else {
            holder.itemView.subtitle.setGone()
        }
    }
}
