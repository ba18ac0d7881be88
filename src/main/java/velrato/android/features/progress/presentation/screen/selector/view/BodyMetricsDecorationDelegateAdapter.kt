/*
 * Binds both section headers of the metric selector from one layout, picking the label text from
 * the item's view type.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsAdapterViewType
import velrato.android.aldeno.pro.teamwave.R

/**
 * The header above the selected metrics and the one above the other metrics.
 */
class BodyMetricsDecorationDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflateView(R.layout.view_holder_section_divider, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val label = holder.itemView.findViewById<TextView>(R.id.label)
        // Only DECORATION gets the selected header; any other type routed here, in practice
        // NOT_SELECTED_DECORATION, gets the not-selected one.
        label.setText(
            if (item.getViewType() == BodyMetricsAdapterViewType.DECORATION) R.string.body_metrics_selected_header
            else R.string.body_metrics_not_selected_header
        )
        // Set on every bind, so a recycled holder shows the label whatever visibility the layout
        // gives it.
        label.visibility = View.VISIBLE
    }
}
