/*
 * Supplies the flat-button row in the schedule list. It inflates the button layout, labels it with
 * the week-end info string and forwards taps to the WeekEndItemListener given at construction. The
 * listener goes from the delegate into each ViewHolder when the holder is created, and binding
 * reads it back from that holder.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setOnClickListenerWithDelay
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.view_holder_flat_button.view.*

class ScheduleWeekEndItemDeletegateAdapter(
    private val listener: ViewHolder.WeekEndItemListener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_flat_button, attachToRoot = false)
        val weekEndViewHolder = ViewHolder(view, listener)
        return weekEndViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // The ListItem is never read, so every row of this type shows the same fixed text, and the
        // cast throws for any other holder type.
        holder as ViewHolder

        val text = holder.itemView.button_text
        val button = holder.itemView.button
        text.setText(R.string.schedule_week_end_info)
        // The click listener is set again on each bind, with 1500 passed as the extension's delay
        // argument.
        button.setOnClickListenerWithDelay({ holder.listener.onClick() }, 1500)
    }

    class ViewHolder(view: View, val listener: WeekEndItemListener) : RecyclerView.ViewHolder(view) {
        interface WeekEndItemListener {
            fun onClick()
        }
    }
}
