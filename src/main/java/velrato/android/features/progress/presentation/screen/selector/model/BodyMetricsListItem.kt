/*
 * One selectable row wrapping a body-metric definition. isSelected is a var, so selection can
 * change in place, and every row reports uniqueId 0.
 */
package velrato.android.features.progress.presentation.screen.selector.model

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition

data class BodyMetricsListItem(
    val bodyMetrics: BodyMetricDefinition,
    var isSelected: Boolean
) : ListItem {
    override val uniqueId: Long = 0
    override fun getViewType(): Int = BodyMetricsAdapterViewType.BODY_METRICS
}
