/*
 * Backs the history RecyclerView with a single row type. Each position inflates the history item
 * layout into a WorkoutHistoryItemViewHolder and binds the matching item together with the shared
 * delete listener. Setting items does not notify the list, so the caller refreshes it, as the
 * activity does with notifyDataSetChanged.
 */
package velrato.android.aldeno.presentation.screen.workout.history.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class WorkoutHistoryAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<WorkoutHistoryItem> = ArrayList()
    var deleteClickListener: WorkoutHistoryItemViewHolder.OnItemDeleteClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this holder type. The !! below
        // throws if deleteClickListener was not set before the first bind.
        val historyViewHolder = holder as WorkoutHistoryItemViewHolder
        val itemData = items[position]
        historyViewHolder.bind(itemData, deleteClickListener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflateView(R.layout.view_holder_workout_history_item, false)
        return WorkoutHistoryItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
