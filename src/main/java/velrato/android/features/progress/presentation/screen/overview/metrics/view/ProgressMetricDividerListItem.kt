/*
 * List item for a section divider labelled by a string resource, client metrics by default; it
 * reports view type 1 and id 0.
 */
package velrato.android.features.progress.presentation.screen.overview.metrics.view

import androidx.annotation.StringRes
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.pro.teamwave.R

data class ProgressMetricDividerListItem(@StringRes val textRestId: Int = R.string.client_metrics) : ListItem {

    override fun getViewType() = 1

    override val uniqueId: Long
        get() = 0
}
