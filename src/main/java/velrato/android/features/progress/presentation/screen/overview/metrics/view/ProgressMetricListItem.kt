/*
 * List item carrying one metric type string; it reports view type 0 and id 0.
 */
package velrato.android.features.progress.presentation.screen.overview.metrics.view

import velrato.android.common.presentation.adapter.ListItem

data class ProgressMetricListItem(val metricType: String) : ListItem {

    override fun getViewType() = 0

    override val uniqueId: Long
        get() = 0
}
