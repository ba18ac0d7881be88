/*
 * Draws each graph bar at a height relative to the largest value of the current filter. Subclasses
 * supply selectedValue, selectedIndex and highlighted. A tapped bar publishes its position on the
 * holder's bus. setFilter only stores the index, so bars already drawn keep their height and label
 * until they are bound again.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.graph

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.pro.teamwave.R

/**
 * Bars of one activity definition's history, oldest first. The filter index selects the value each
 * bar shows; selectedValue is the highest value for that filter and sets the full bar height.
 */
abstract class ActivityHistoryGraphAdapter : RecyclerView.Adapter<ActivityHistoryGraphItemViewHolder>() {

    /**
     * Replacing the list does not notify the adapter by itself.
     */
    var items: List<ActivityHistoryGraphItem> = listOf()

    var filterIndex: Int = 0

    abstract var selectedIndex: Int

    abstract var highlighted: Boolean

    abstract val selectedValue: Float

    fun setFilter(index: Int) {
        filterIndex = index
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityHistoryGraphItemViewHolder {
        return ActivityHistoryGraphItemViewHolder(parent.inflateView(R.layout.view_holder_activity_history_graph_item, attachToRoot = false))
    }

    override fun onBindViewHolder(holder: ActivityHistoryGraphItemViewHolder, position: Int) {
        val item = items[position]
        // Read once per bind; in the cardio subclass the maximum is computed on first use.
        val maximum = selectedValue
        // Example: value 40 with maximum 80 gives 0.5. A maximum of 0 gives 0, with no division.
        val fraction = if (maximum > 0f) item.getValue(filterIndex) / maximum else 0f
        val bar = holder.itemView.findViewById<View>(R.id.bar)
        val barContainer = holder.itemView.findViewById<View>(R.id.bar_container)
        // Posted, so the container has its laid-out height first; e.g. a 300 px container with 0.5
        // gives a 150 px bar.
        barContainer.post {
            bar.layoutParams = bar.layoutParams.apply { height = (barContainer.height * fraction).toInt() }
        }
        // A bar is coloured only when highlighting is on and its position is the selected index.
        val selected = highlighted && position == selectedIndex
        bar.setBackgroundColor(
            if (selected) holder.primaryColor.getColor()
            else ContextCompat.getColor(holder.itemView.context, R.color.fg_text_tertiary)
        )
        holder.itemView.findViewById<TextView>(R.id.value).text = item.getLabel(filterIndex)
        holder.itemView.findViewById<TextView>(R.id.date).text = item.historyItem.dateDay + " " + item.historyItem.dateMonth
        holder.itemView.setOnClickListener {
            // Reads the position at tap time, not the bound position, so it stays right after
            // items shift.
            holder.activityHistoryBus.itemClicked(holder.GraphItemClicked(holder.adapterPosition))
        }
    }
}
