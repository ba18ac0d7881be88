/*
 * Binds activity history rows into a RecyclerView, leaving the type-specific card content to
 * subclasses. Subclasses supply the concrete holder through createItemViewHolder, and each bind
 * fills the date, month divider, note card and selection colour before handing the type data to
 * the holder's bindTypeData. A divider's visibility is worked out once per item and cached on the
 * item. Clicks go to the holder's ActivityHistoryBus as ListItemClicked events that carry the
 * holder's current adapter position.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.aldeno.pro.teamwave.R

abstract class ActivityHistoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced as a whole list; every method indexes into it directly, so it must hold at least
     * itemCount entries whenever the view asks to bind.
     */
    var items: List<ActivityHistoryListItem> = listOf()

    /**
     * Compared at bind time with each holder's adapter position to choose the highlighted date
     * colours.
     */
    var selectedPosition: Int = -1

    companion object {}

    init {
        // Stable ids rely on getItemId returning a distinct historyItem.itemId for each entry.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return items[position].historyItem.itemId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type inflates the same row layout, and the concrete holder adds its own card
        // content to it.
        val view = parent.inflateView(R.layout.view_holder_activity_history_list_item, attachToRoot = false)
        return createItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Works only because createItemViewHolder returns this type.
        val viewHolder = holder as ActivityHistoryListItemViewHolder
        val item = items[position]
        // Null means the value has not been computed yet, so the first bind stores it on the item
        // and later binds reuse it.
        if (item.showDivider == null) {
            /**
             * Show a divider for this item if the next item falls in a different month; the last item gets none.
             */
            if (position < itemCount - 1) {
                val nextItem = items[position + 1]
                // For example, items dated 31 March and 1 April give true, which puts a divider on
                // the March row.
                item.showDivider = !item.historyItem.timestamp.isSameMonth(nextItem.historyItem.timestamp)
            } else {
                item.showDivider = false
            }
        }

        // Copied once so that the comparison below uses a single value for the whole bind.
        val currentSelectedPosition = selectedPosition

        viewHolder.itemView.setOnClickListener {
            // Reads adapterPosition when the click happens rather than capturing the bound
            // position, so the reported position follows later moves.
            viewHolder.activityHistoryBus.itemClicked(viewHolder.ListItemClicked(viewHolder.adapterPosition))
        }

        // Both branches set the colours because holders are recycled, and an unselected row would
        // otherwise keep a previous row's highlight.
        if (currentSelectedPosition == viewHolder.adapterPosition) {
            // give selected items a touch of colour!
            viewHolder.itemView.findViewById<TextView>(R.id.date_month).setTextColor(viewHolder.primaryColor.getColor())
            viewHolder.itemView.findViewById<TextView>(R.id.date_day).setTextColor(viewHolder.primaryColor.getColor())
        } else {
            // otherwise show the month as tertiary text and the day as primary text.
            viewHolder.itemView.findViewById<TextView>(R.id.date_month).setTextColor(
                ContextCompat.getColor(viewHolder.itemView.context, R.color.fg_text_tertiary)
            )
            viewHolder.itemView.findViewById<TextView>(R.id.date_day).setTextColor(
                ContextCompat.getColor(viewHolder.itemView.context, R.color.fg_text_primary)
            )
        }

        if (item.showDivider == true) {
            // The label text is set only when the divider is shown; a hidden divider keeps
            // whatever text it had before.
            viewHolder.itemView.findViewById<TextView>(R.id.label).text = item.dividerLabel.value
            viewHolder.itemView.findViewById<View>(R.id.divider).setVisible()
        } else {
            viewHolder.itemView.findViewById<View>(R.id.divider).setGone()
        }

        val historyItem = item.historyItem
        viewHolder.itemView.findViewById<TextView>(R.id.date_day).text = historyItem.dateDay
        viewHolder.itemView.findViewById<TextView>(R.id.date_month).text = historyItem.dateMonth
        // Delegates the cardio- or strength-specific card content to the concrete holder.
        viewHolder.bindTypeData(historyItem.typeData)

        // A null name and an empty name both hide the note card.
        if (historyItem.name.isNullOrEmpty()) {
            viewHolder.itemView.findViewById<CardView>(R.id.note_card).setGone()
        } else {
            viewHolder.itemView.findViewById<CardView>(R.id.note_card).setVisible()
            viewHolder.itemView.findViewById<TextView>(R.id.note_text).text = historyItem.name
        }
    }

    /**
     * Subclasses build a holder that has already inflated its card content into the row view.
     */
    abstract fun createItemViewHolder(view: View): ActivityHistoryListItemViewHolder

    override fun getItemCount(): Int = items.size
}
