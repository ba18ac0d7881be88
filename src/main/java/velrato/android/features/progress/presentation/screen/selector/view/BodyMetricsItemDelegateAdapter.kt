/*
 * Binds metric rows. The button reports the opposite of the row's selection to the listener, and
 * selected rows get a drag handle wired to touchHelper.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * A metric row: its name, a button that adds or removes it and, on selected rows of a list with a
 * touch helper, a handle that starts a drag.
 */
class BodyMetricsItemDelegateAdapter(private val listener: BodyMetricsAdapter.Listener) : ViewTypeDelegateAdapter {

    /**
     * Null leaves every handle hidden. It is read at bind time, so rows bound before it is set
     * stay without a handle until they are rebound.
     */
    var touchHelper: ItemTouchHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflateView(R.layout.view_holder_body_metrics_item, false)) {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The adapter routes only BODY_METRICS items here; any other item type would fail this
        // cast.
        item as BodyMetricsListItem
        holder.itemView.findViewById<TextView>(R.id.name).text = item.bodyMetrics.name
        holder.itemView.findViewById<ImageView>(R.id.add_button).setImageResource(
            if (item.isSelected) R.drawable.ic_body_metric_remove else R.drawable.ic_body_metric_add
        )
        holder.itemView.findViewById<View>(R.id.add_button).setOnClickListener {
            // The item captured at bind time decides the request: a selected row asks for false.
            // The row must be rebound after a change before it can ask for the next state.
            listener.onAddPressed(item, !item.isSelected)
        }
        val dragHandle = holder.itemView.findViewById<View>(R.id.drag_handle)
        val helper = touchHelper
        if (helper != null && item.isSelected) {
            dragHandle.visibility = View.VISIBLE
            // Returns false so the touch is not consumed; the drag starts on ACTION_DOWN, with no
            // long press.
            dragHandle.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    helper.startDrag(holder)
                }
                false
            }
        } else {
            dragHandle.visibility = View.GONE
            // Cleared because holders are recycled: a holder once bound to a selected row would
            // otherwise still start drags.
            dragHandle.setOnTouchListener(null)
        }
    }
}
