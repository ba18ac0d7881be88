/*
 * Creates and binds training-details rows for LinkedActivitiesDiaryDayListItem. createViewHolder
 * gives the row holder a CanSelectLinkedActivitiesItemViewHolder built on the same view, so the
 * checkbox reports through listeners.checkBoxChangedListener. bindViewHolder first copies the
 * group's action mode and collapsed flag onto every child. For expanded groups only, it then sets
 * the action-mode views, builds the nested list on first use and reloads the children. A collapsed
 * group gets the state copy and nothing else.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem.linked

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityDiaryDayItemAnimator
import velrato.android.aldeno.pro.teamwave.R

@StabilityInferred(parameters = 0)
public class TrainingDetailsLinkedActivitiesDelegateAdapter(protected val viewHolderBuilder: TrainingDetailsActivityItemViewHolderBuilder, private val listeners: ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>) : ViewTypeDelegateAdapter {

    override public fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            parent.inflateView(R.layout.view_holder_training_details_linked_list_item, false)
        // The selection helper shares the holder's view, so the checkbox lookups in both resolve
        // to the same widgets.
        return TrainingDetailsLinkedActivitiesItemViewHolder(
            view,
            viewHolderBuilder,
            listeners,
            CanSelectLinkedActivitiesItemViewHolder(view, listeners.checkBoxChangedListener)
        )
    }

    override public fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if anything other than this delegate's own holder
        // and item type reaches here; view-type dispatch must pair them.
        val holder = viewHolder as TrainingDetailsLinkedActivitiesItemViewHolder
        val linkedActivities = item as LinkedActivitiesDiaryDayListItem
        holder.item = linkedActivities

        // Changes the child objects in place, so the nested rows see the group's mode and
        // collapsed flag. This happens even when the group is collapsed.
        for (activity in linkedActivities.linkedActivities) {
            activity.actionMode = linkedActivities.actionMode
            activity.collapsed = linkedActivities.collapsed
        }

        // When collapsed, none of the row's views are touched, so they keep the state left by the
        // previous bind.
        if (!linkedActivities.collapsed) {
            holder.disableContainerTransition()
            holder.selector.setItem(linkedActivities)

            // Any non-default mode shows action_container. DEFAULT hides the container, the
            // checkbox, the drag handle and the overlay.
            if (holder.item.actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT) {
                holder.updateActionModeViews()
                holder.itemView.findViewById<FrameLayout>(R.id.action_container).setVisible()
            } else {
                holder.itemView.findViewById<FrameLayout>(R.id.action_container).setGone()
                holder.itemView.findViewById<BrandAwareCheckBox>(R.id.linked_activities_checkbox)
                    .setGone()
                holder.itemView.findViewById<ImageView>(R.id.linked_activities_drag_handler)
                    .setGone()
                holder.itemView.findViewById<View>(R.id.linked_activities_action_mode_overlay)
                    .setGone()
            }

            // Runs once per inflated view. The adapter, animator, decoration and listeners then
            // stay for later binds, and the listeners are given the holder rather than a
            // particular group.
            if (holder.itemView.findViewById<RecyclerView>(R.id.list).adapter == null) {
                holder.itemView.findViewById<RecyclerView>(R.id.list).layoutManager =
                    LinearLayoutManager(holder.itemView.context)
                holder.itemView.findViewById<RecyclerView>(R.id.list).itemAnimator =
                    ActivityDiaryDayItemAnimator()
                val itemThumbnailClickedListener =
                    ItemThumbnailClickedListener(holder)
                val itemClickListener =
                    ItemClickListener(holder)
                val itemLongClickedListener =
                    ItemLongClickedListener(holder)
                // Reuses advanceStateClickedListener from the adapter-level builder, so that
                // action goes to the same handler as top-level rows.
                val itemViewHolderBuilder =
                    TrainingDetailsActivityItemViewHolderBuilder(
                        itemLongClickedListener,
                        itemThumbnailClickedListener,
                        null,
                        holder.viewHolderBuilder.advanceStateClickedListener
                    )
                itemViewHolderBuilder.onItemClickListener = itemClickListener
                holder.adapter =
                    TrainingDetailsAdapter(itemViewHolderBuilder, holder.listeners, null)

                // Passed to the decoration negated, so a 16 px content_spacing becomes -16. Adding
                // it inside the once-only block keeps decorations from piling up on rebinds.
                val spaceInPixels = holder.itemView.resources.getDimensionPixelSize(R.dimen.content_spacing)
                holder.itemView.findViewById<RecyclerView>(R.id.list)
                    .addItemDecoration(VerticalSpaceItemDecoration(-spaceInPixels, false))
                holder.itemView.findViewById<RecyclerView>(R.id.list).adapter = holder.adapter
            }

            // Each bind hands the adapter a fresh copy of the children and refreshes the whole
            // list. Later changes to the group's list are not shown until the next bind.
            holder.adapter?.items = holder.item.linkedActivities.toMutableList()
            holder.adapter?.notifyDataSetChanged()
        }
    }

}
