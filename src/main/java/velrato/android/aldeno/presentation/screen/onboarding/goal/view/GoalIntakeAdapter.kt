/*
 * Shows the goal tiles through a ListAdapter, which diffs each submitted list against the previous
 * one. Each tile's selected view state follows its item's flag. A tap hands the tile's item to the
 * listener.
 */
package velrato.android.aldeno.presentation.screen.onboarding.goal.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.presentation.screen.onboarding.goal.model.GoalIntakeItem
import velrato.android.aldeno.pro.teamwave.R

/** The goal tiles of the intake; a tap is handed to the listener, the selected tile is marked. */
class GoalIntakeAdapter(private val listener: Listener) :
    ListAdapter<GoalIntakeItem, GoalIntakeAdapter.ViewHolder>(DIFF) {

    interface Listener {
        fun onItemClick(item: GoalIntakeItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.goal_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflateView(R.layout.view_holder_intake_goal))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.goal.name
        holder.itemView.isSelected = item.selected
        // The adapter never changes selected itself, so the mark moves only when the listener's
        // side changes the items and the adapter is given them again.
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GoalIntakeItem>() {
            // Tiles count as the same when their goal ids match.
            override fun areItemsTheSame(oldItem: GoalIntakeItem, newItem: GoalIntakeItem) =
                oldItem.goal.id == newItem.goal.id

            // Contents are compared only by the selected flag, so a tile whose name changes while
            // its selection stays the same is not rebound.
            override fun areContentsTheSame(oldItem: GoalIntakeItem, newItem: GoalIntakeItem) =
                oldItem.selected == newItem.selected
        }
    }
}
