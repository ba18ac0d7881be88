/*
 * Binds a group of linked activities into a row that holds a nested RecyclerView. bindItem stores
 * the group and passes it to the optional selection helper. On the first bind for a view it builds
 * the nested adapter, and on every bind it reloads the children. A click on a nested row is
 * reported as the group plus the child's index. When the child count differs from the previous
 * bind, link_container is cleared and work is posted to the list. Drag scaling comes from
 * CanMoveActivityItemViewHolder.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.a_2
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.injection.CommonInjector
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.aldeno.pro.teamwave.R

@StabilityInferred(parameters = 0)
public open class LinkedActivitiesItemViewHolder<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>>(view: View, private val listener: OnItemClickedListener<InnerItem, Item>, private val selectableHolder: CanSelectLinkedActivitiesItemViewHolder<InnerItem, Item>?) : CanMoveActivityItemViewHolder(view) {

    /**
     * Fetched from the common component when the holder is constructed.
     */
    public val primaryColor: PrimaryColor = CommonInjector.getCommonComponent().primaryColor()
    public val dimensionConverter: DimensionConverter = CommonInjector.getCommonComponent().dimensionConverter()

    /**
     * Set only inside bindItem's first-bind block; reading it before a first bind throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var adapter: ActivityListItemAdapter<ActivityListItem>
    public lateinit var item: Item

    public fun bindItem(item: Item) {
        this.item = item
        selectableHolder?.setItem(item)

        // The null check makes the setup run once per inflated view; later binds of a recycled
        // holder reuse the same adapter.
        if (itemView.findViewById<RecyclerView>(R.id.list).adapter == null) {
            itemView.findViewById<RecyclerView>(R.id.list).layoutManager =
                LinearLayoutManager(itemView.context)

            val onItemClickListener =
                object : ActivityListItemViewHolderBuilder.OnItemClickedListener {
                    // Reads the holder's current item when the click happens, not the item that
                    // was bound when the listener was made. The cast is unchecked, and indexOf
                    // gives -1 if the row is not in the group.
                    override fun onItemClicked(item: ActivityListItem) {
                        listener.onItemClicked(
                            this@LinkedActivitiesItemViewHolder.item,
                            this@LinkedActivitiesItemViewHolder.item.linkedActivities.indexOf(
                                item as InnerItem
                            )
                        )
                    }
                }
            val builder = ActivityListItemViewHolderBuilder<ActivityListItem>()
            builder.onItemClickListener = onItemClickListener
            adapter = ActivityListItemAdapter(builder)
            itemView.findViewById<RecyclerView>(R.id.list).adapter = adapter
        }

        // Only children that are ActivityListItem are shown. The count check below still compares
        // against the full linkedActivities size.
        val linkedActivityListItems =
            this.item.linkedActivities.filterIsInstance<ActivityListItem>()
        // Read before the items are replaced, so it holds the previous bind's count. For example,
        // 3 before and 2 now triggers the reset below, while 3 and 3 leave the link views in
        // place.
        val currentItemCount = adapter.itemCount
        adapter.items = linkedActivityListItems.toMutableList()
        adapter.notifyDataSetChanged()

        if (currentItemCount != this.item.linkedActivities.size) {
            // Cleared right away, before the posted runnable runs on the laid-out list.
            itemView.findViewById<RelativeLayout>(R.id.link_container).removeAllViews()

            // Runs once the list has been laid out.
            itemView.findViewById<RecyclerView>(R.id.list).post(a_2(this, 24))
        }
    }

    /**
     * index is the clicked child's position in the group's linkedActivities.
     */
    public interface OnItemClickedListener<InnerItem : LinkableActivityListItem, Item : LinkedActivitiesListItem<out InnerItem>> {

        public fun onItemClicked(item: Item, index: Int)
    }

}
