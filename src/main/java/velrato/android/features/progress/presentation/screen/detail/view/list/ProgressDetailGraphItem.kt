/*
 * Carries the data the single graph row is bound from, including the metrics whose first and last
 * entries give the delta and whose order must match the graph entries, because a tap is resolved
 * by index into them.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition

class ProgressDetailGraphItem(
    val definition: BodyMetricDefinition,
    val bodyMetric: BodyMetric?,
    val bodyMetrics: List<BodyMetric>,
    val graphDayEntries: GraphDayEntries,
    val showCallOut: Boolean,
    val timeFrame: TimeFrame
) : ListItem {

    // We only have one graph item, so it always has the same ID.
    override val uniqueId: Long
        get() = -1

    override fun getViewType(): Int = ProgressDetailAdapter.ViewType.GRAPH_ITEM
}
