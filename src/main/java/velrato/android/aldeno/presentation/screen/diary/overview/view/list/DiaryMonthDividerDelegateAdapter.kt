/*
 * Shows a month divider's label as the long month name, and adds the year only when the timestamp
 * falls outside the current year. The holder keeps the bound item, but only the bind step reads
 * it. DateUtils.getMonthString expects Calendar month constants, with JANUARY as 0, so
 * timestamp.month() must follow that scheme.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryMonthDividerItem
import velrato.android.aldeno.pro.teamwave.R

/**
 * Delegate adapter that bridges a DiaryMonthDividerItem to a ViewHolder that shows its label.
 */
class DiaryMonthDividerDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflateView(R.layout.view_holder_labeled_divider, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        viewHolder.item = item as DiaryMonthDividerItem
        // An entry from this year reads "March"; one from another year reads as the month name, a
        // space, then the year number.
        val dateString = if (viewHolder.item.timestamp.isThisYear()) {
            DateUtils.getMonthString(viewHolder.item.timestamp.month(), DateUtils.LENGTH_LONG)
        } else {
            "${DateUtils.getMonthString(viewHolder.item.timestamp.month(), DateUtils.LENGTH_LONG)} ${viewHolder.item.timestamp.year()}"
        }
        viewHolder.itemView.findViewById<TextView>(R.id.label).text = dateString
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Set on each bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: DiaryMonthDividerItem
    }
}
