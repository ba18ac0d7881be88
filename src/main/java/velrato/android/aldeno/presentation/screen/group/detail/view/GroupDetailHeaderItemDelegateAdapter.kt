/*
 * Binds the header row of a group detail list: the group avatar from a thumbnail URL and the
 * member count. The count text is filled later by a posted DeferredUiUpdate, which can call back
 * into updateDescription. A tap on the count of a non-private group posts the holder's current
 * item on the GroupDetailBus. Each holder gets its image loader, bus and club features from the
 * view component when it is built.
 */
package velrato.android.aldeno.presentation.screen.group.detail.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.DeferredUiUpdate
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.inflate
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.GroupDetailBus
import velrato.android.aldeno.presentation.screen.group.detail.model.GroupHeaderItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The header row of a group: avatar and member count. A tap on the member count of a group that
 * is not private is posted on the GroupDetailBus, whose subscriber opens the member list.
 */
class GroupDetailHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.view_holder_group_detail_header, false))
    }

    /**
     * Both casts throw if the adapter routes another view type or item type here.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bind(item as GroupHeaderItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject
        lateinit var imageLoader: ImageLoader

        @Inject
        lateinit var groupDetailBus: GroupDetailBus

        @Inject
        lateinit var clubFeatures: ClubFeatures

        lateinit var item: GroupHeaderItem

        init {
            // Injected in the constructor so the fields are set before bind runs.
            Injector.getViewComponent(view).injectGroupDetailHeaderItemViewHolder(this)
        }

        fun bind(item: GroupHeaderItem) {
            // Stored before anything else because both the deferred update and the click listener
            // read this.item, not the parameter.
            this.item = item

            imageLoader.loadThumbnail(item.avatarUrl, ImageQualityPath.GROUP_THUMB_600_600)
                .placeholder(R.drawable.placeholder_group)
                .into(itemView.findViewById<ImageView>(R.id.group_avatar))

            val memberCount = itemView.findViewById<TextView>(R.id.group_member_count)
            // Filled once the row is laid out, from the item bound at that time.
            memberCount.post(DeferredUiUpdate(memberCount, this, 2))
            // Private groups get the listener removed, so a recycled holder that showed a public
            // group stops posting taps.
            if (item.isPrivate) {
                memberCount.setOnClickListener(null)
            } else {
                memberCount.setOnClickListener {
                    // Posts this.item as read at tap time, so a rebind changes what the tap sends.
                    groupDetailBus.post(GroupDetailBus.sGroupHeaderMembersClickedObservable, this.item)
                }
            }
        }

        companion object {
            /** Shows the member count of the holder's current item in [textView]. */
            @JvmStatic
            fun updateDescription(textView: TextView, holder: ViewHolder) {
                val count = holder.item.memberCount
                // The count picks the plural form and fills its number, so 1 and 12 give the
                // singular and plural member texts.
                textView.text = textView.resources.getQuantityString(R.plurals.social_group_member_count, count, count)
            }
        }
    }
}
