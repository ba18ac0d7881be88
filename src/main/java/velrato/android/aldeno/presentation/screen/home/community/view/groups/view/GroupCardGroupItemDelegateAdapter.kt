/*
 * Builds and binds the square grid cells of the group card, each showing one group's image (or a
 * placeholder) and title and opening that group's details on tap. createViewHolder sizes each cell
 * from the parent's measured width. The holder gets Navigator and ImageLoader injected when it is
 * constructed. bindViewHolder stores the bound item on the holder, and the click listener reads it
 * from there.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.groups.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.home.community.view.groups.model.GroupCardGroupItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class GroupCardGroupItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val groupItemView = parent.inflateView(R.layout.view_holder_group_card_item)
        // The cell side is 0.425 of the parent width and is used for both width and height, so a
        // 1000 px wide parent gives 425 x 425 px cells. While the parent is unmeasured,
        // measuredWidth is 0 and so is the cell.
        val gridParentItemSize = (parent.measuredWidth * 0.425f).toInt()
        with(groupItemView.layoutParams) {
            width = gridParentItemSize
            height = gridParentItemSize
        }
        return GroupCardGroupItemViewHolder(groupItemView)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as GroupCardGroupItemViewHolder) {
            holder.item = item as GroupCardGroupItem
            // The listener reads holder.item when tapped, so a recycled holder opens whichever
            // group it was last bound to.
            holder.itemView.setOnClickListener {
                navigator.navigateToGroupDetails(holder.item.groupId)
            }

            val imageUrl = holder.item.imageUrl
            // A null or empty URL skips the loader and sets the placeholder drawable directly.
            // Otherwise the thumbnail loads at the group-card quality with the same placeholder in
            // the meantime.
            if (!TextUtils.isEmpty(imageUrl)) {
                imageLoader
                    .loadThumbnail(imageUrl, ImageQualityPath.GROUP_CARD_485_485)
                    .placeholder(R.drawable.placeholder_group)
                    .into(holder.itemView.findViewById(R.id.image))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.image).setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.placeholder_group))
            }

            val cardTitle = holder.itemView.findViewById<TextView>(R.id.title)
            cardTitle.text = holder.item.title
        }
    }

    /**
     * The injection in init runs on construction, so navigator and imageLoader are set before the
     * first bind.
     */
    inner class GroupCardGroupItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject
        internal lateinit var navigator: Navigator

        @Inject
        internal lateinit var imageLoader: ImageLoader

        /**
         * This is reassigned on every bind, and reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: GroupCardGroupItem

        init {
            Injector.viewComponent(view).inject(this)
        }
    }
}
