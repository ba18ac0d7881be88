/*
 * Header row for the connection list: only headerTitle carries data, and every other list-item
 * property is fixed at zero, false or null.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem

class ConnectionListHeaderItem(val headerTitle: Int) : ConnectionListItem {
    /**
     * 0 equals ListItemType.HEADER, so the adapter draws this row with its header delegate.
     */
    override fun getViewType() = 0
    override val titleRes = 0
    override val uniqueId = 0L
    override val lastSyncTime: Timestamp? = null
    override val isEnabled = false
    override val isCardClickable = false
    override val deviceId = 0
    override val descriptionRes = 0
    override val isLeftButtonVisible = false
    override val isRightButtonVisible = false
    override val leftButtonText = 0
    override val rightButtonText = 0
}
