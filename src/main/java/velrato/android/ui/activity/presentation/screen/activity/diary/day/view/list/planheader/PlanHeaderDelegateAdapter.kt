/*
 * Creates plan header rows that share one selection listener, and binds each row to its
 * PlanHeaderItem. A tap on the row toggles the item's selection, and bindCheckState then draws the
 * checkbox from the item's state.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.planheader

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.pro.teamwave.R

class PlanHeaderDelegateAdapter(private val listener: PlanHeaderViewHolder.OnPlanSelectionChangedListener) : ViewTypeDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = UIExtensionsUtils.inflateView(parent, R.layout.view_holder_activity_diary_day_item_plan_header, false)
        // The listener is assigned once at creation because it never changes, while the item is
        // replaced on every bind of a reused holder.
        return PlanHeaderViewHolder(view).also { it.listener = listener }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val headerHolder = holder as PlanHeaderViewHolder
        // The item must be assigned before bindCheckState runs, since that method reads it.
        headerHolder.item = item as PlanHeaderItem
        headerHolder.itemView.findViewById<ConstraintLayout>(R.id.root).setOnClickListener {
            headerHolder.toggleSelection()
        }
        // Clears any title text left from the holder's previous bind.
        headerHolder.itemView.findViewById<TextView>(androidx.media.R.id.title).text = null
        headerHolder.bindCheckState()
    }
}
