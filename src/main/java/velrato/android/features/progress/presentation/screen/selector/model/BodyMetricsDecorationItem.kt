/*
 * A header row whose view type is given by the caller, used to head the selected and unselected
 * groups.
 */
package velrato.android.features.progress.presentation.screen.selector.model

import velrato.android.common.presentation.adapter.ListItem

data class BodyMetricsDecorationItem(private val bodyMetricsViewType: Int) : ListItem {
    override val uniqueId: Long = 0
    override fun getViewType(): Int = bodyMetricsViewType
}
