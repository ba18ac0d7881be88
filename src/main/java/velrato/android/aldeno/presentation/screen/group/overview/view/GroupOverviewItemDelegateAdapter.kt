/*
 * Creates and binds the group-card rows of the overview grid. createViewHolder inflates the card
 * layout without attaching it to the parent. bindViewHolder stores the GroupOverviewItem on the
 * holder and wires a click listener. It then sets the title and fills the avatar, either with a
 * placeholder or with an image loaded through the holder's injected ImageLoader.
 */
package velrato.android.aldeno.presentation.screen.group.overview.view

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.aldeno.pro.teamwave.R
import app.crypto.DigestHelperUtils

class GroupOverviewItemDelegateAdapter : ViewTypeDelegateAdapter {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return GroupOverviewItemViewHolder(
            parent.inflate(
                R.layout.view_holder_group_overview_item,
                false
            )
        )
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The adapter only routes group-overview view types here, so both casts rely on the holder
        // and item matching that type.
        val groupOverviewViewHolder = holder as GroupOverviewItemViewHolder
        // The item is stored on the holder, which is what the click listener below receives.
        groupOverviewViewHolder.item = item as GroupOverviewItem

        // A new listener is set on every bind, so a recycled view dispatches for the holder that
        // now carries the current item.
        holder.itemView.setOnClickListener(DispatchingClickListener(groupOverviewViewHolder, 1))

        groupOverviewViewHolder.itemView.findViewById<TextView>(R.id.group_title).text = groupOverviewViewHolder.item.title

        val imageUrl = groupOverviewViewHolder.item.imageUrl
        // A null or empty URL sets the placeholder directly and skips the loader. Any other URL is
        // loaded at the GROUP_CARD_485_485 quality with the same placeholder.
        if (imageUrl.isNullOrEmpty()) {
            groupOverviewViewHolder.itemView.findViewById<ImageView>(R.id.group_avatar).setImageDrawable(
                AppCompatResources.getDrawable(
                    groupOverviewViewHolder.itemView.context,
                    R.drawable.placeholder_group
                )
            )
        } else {
            DigestHelperUtils.buildImageLoader(
                groupOverviewViewHolder.imageLoader,
                imageUrl,
                ImageQualityPath.GROUP_CARD_485_485,
                R.drawable.placeholder_group
            ).into(groupOverviewViewHolder.itemView.findViewById(R.id.group_avatar))
        }
    }
}
