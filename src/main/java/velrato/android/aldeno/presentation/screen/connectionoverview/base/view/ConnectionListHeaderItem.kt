package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem

/**
 * Header row carrying only a title resource; every other field is a zero, null or false
 * placeholder, so nothing device-specific is ever drawn or clickable.
 */
class ConnectionListHeaderItem(val headerTitle: Int) : ConnectionListItem {
    /**
     * View type 0 matches ListItemType.HEADER in ConnectionOverviewAdapter, which routes this item
     * to the header delegate.
     */
    override fun getViewType() = 0
    override fun getImageRes() = 0
    override fun getUniqueId() = 0L

    override fun getLastSyncTime(): Timestamp? {
        return null
    }

    override fun isEnabled(): Boolean {
        return false
    }

    override fun isCardClickable() = false
    override fun getNameRes() = 0
    override fun getDescriptionRes(): Int {
        return 0
    }

    override fun isLeftButtonVisible() = false
    override fun isRightButtonVisible() = false
    override fun getLeftButtonText() = 0
    override fun getRightButtonText() = 0
}
