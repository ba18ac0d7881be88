/*
 * Shows a mutable list of ActivityListItem values in a RecyclerView, inflating one shared layout
 * for each row and leaving holder creation and binding to the given builder.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.pro.teamwave.R

/**
 * A RecyclerView adapter to create and manage view holders that implement
 * [ActivityListItemViewHolderBuilder.IActivityListItemViewHolder].
 *
 * @param viewHolderBuilder The builder used to create the view holders using the [Item] passed into the list.
 */
open class ActivityListItemAdapter<Item : ActivityListItem>(
    private val viewHolderBuilder: ActivityListItemViewHolderBuilder<out Item>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IActivityListItemAdapter<Item> {

    final override var items = mutableListOf<Item>()

    init {
        // Stable ids come from each item's itemId, so itemIds in the list must be unique for
        // RecyclerView to track rows across changes.
        setHasStableIds(true)
    }

    final override fun getItemId(position: Int) = items[position].itemId

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_activity_list_item,
            parent,
            false
        )

        if (viewHolderBuilder.shouldPeekHorizontally) {
            // Rows take 72.5 percent of the parent's measured width, so a 1000 pixel parent gives
            // 725 pixel rows.
            view.layoutParams.width = (parent.measuredWidth * 0.725f).toInt()
        }

        // The builder's holder is cast to RecyclerView.ViewHolder here, and onBindViewHolder casts
        // it back to the holder interface to bind the item.
        return viewHolderBuilder.buildViewHolder(view) as RecyclerView.ViewHolder
    }

    final override fun getItemCount() = items.size

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActivityListItemViewHolderBuilder.IActivityListItemViewHolder).bind(items[position])
    }
}
