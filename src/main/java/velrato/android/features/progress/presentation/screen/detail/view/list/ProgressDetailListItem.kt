/*
 * Wraps one stored metric as a list row whose ID is the metric's local ID and whose selected flag
 * is updated by the checkbox; the !! throws if a metric without a local ID reaches the list.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition

class ProgressDetailListItem(
    val definition: BodyMetricDefinition,
    val bodyMetric: BodyMetric,
    val selectable: Boolean
) : ListItem {

    var selected = false

    override val uniqueId: Long
        get() = bodyMetric.localId!!

    override fun getViewType(): Int = ProgressDetailAdapter.ViewType.LIST_ITEM
}
