/*
 * Gives the training details list its activity row. The list asks this delegate for a holder for
 * this view type, and later hands it each item to bind. The holder itself comes from the injected
 * builder, which wraps the inflated row layout.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * Creates and binds the single activity rows of the training details list.
 */
class TrainingDetailsDelegateAdapter(
    private val viewHolderBuilder: TrainingDetailsActivityItemViewHolderBuilder
) : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_training_details_activity_item, false)
        // The builder's result is cast up to a RecyclerView holder here, and bindViewHolder casts
        // it back to TrainingDetailsActivityItemViewHolder, so the builder must return that type.
        return viewHolderBuilder.createViewHolder(view) as RecyclerView.ViewHolder
    }

    /**
     * Items routed to this delegate must be ActivityListItems, or the cast throws.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: ListItem) {
        (viewHolder as TrainingDetailsActivityItemViewHolder).bind(item as ActivityListItem)
    }
}
