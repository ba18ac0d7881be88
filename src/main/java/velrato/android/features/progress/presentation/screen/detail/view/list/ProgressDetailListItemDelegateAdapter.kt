/*
 * Binds one metric row: a date label, the formatted value and an optional selection checkbox. The
 * date reads today, yesterday or a formatted day, and the year is added for dates outside the
 * current year. Checking the box writes into the item's selected flag and notifies the Listener.
 * Tapping a selectable row toggles the checkbox, so both inputs take one path.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ProgressDetailListItemDelegateAdapter(val listener: Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_progress_detail_list_item, attachToRoot = false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as ProgressDetailListItem

        val timestamp = item.bodyMetric.timestamp
        // Today and yesterday are tested first, so those dates never show a formatted day; a date
        // from another year shows as the formatted day followed by the year in parentheses.
        val dateLabel = when {
            timestamp.isToday() -> holder.itemView.resources.getString(R.string.today)
            timestamp.isYesterday() -> holder.itemView.resources.getString(R.string.yesterday)
            else -> {
                val formattedDate = holder.dateFormatter.formatLocalized(DateFormatter.DateFormat._JANUARY_1, timestamp)
                if (timestamp.isThisYear()) {
                    formattedDate
                } else {
                    formattedDate + " (${ timestamp.year() })"
                }
            }
        }
        holder.itemView.findViewById<TextView>(R.id.date).text = dateLabel

        val value = holder.valueUnitFormatter.format(item.bodyMetric, item.definition)
        holder.itemView.findViewById<TextView>(R.id.value).text = value

        // CheckBox
        holder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).let {
            // Avoiding unwanted onCheckedChanged calls by initializing by removing listener each time.
            it.setOnCheckedChangeListener(null)
            // item.selected is the source of truth, because a recycled holder still carries the
            // checked state of the previous row.
            it.isChecked = item.selected
            // The item is updated before the listener runs, so onItemChecked already sees the new
            // selected value.
            it.setOnCheckedChangeListener { _, isChecked ->
                item.selected = isChecked
                listener.onItemChecked(item)
            }
            it.visibility = if (item.selectable) View.VISIBLE else View.GONE
        }

        // toggle fires the checkbox's change listener, so a row tap updates item.selected and
        // notifies the listener the same way a direct check does.
        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<BrandAwareCheckBox>(R.id.checkbox).toggle()
        }
        // Set after setOnClickListener, because setting a click listener makes the view clickable;
        // rows that are not selectable then ignore taps.
        holder.itemView.isClickable = item.selectable
    }

    interface Listener {
        fun onItemChecked(item: ProgressDetailListItem)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @Inject lateinit var dateFormatter: DateFormatter
        @Inject lateinit var valueUnitFormatter: BodyMetricValueUnitFormatter

        init {
            // Injection fills both formatters when the holder is created, before any bind reads
            // them.
            InjectorProgress.getViewComponent(view).injectProgressDetailViewHolder(this)
        }
    }
}
