package velrato.android.aldeno.presentation.screen.connectionoverview.base.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem

/**
 * A row in the connection overview. The button text, title and description getters return resource
 * ids, not strings.
 */
interface ConnectionListItem : ListItem {

    fun getDeviceId(): Int

    fun getTitleRes(): Int

    fun getDescriptionRes(): Int

    fun isLeftButtonVisible(): Boolean

    fun getLeftButtonText(): Int

    fun isRightButtonVisible(): Boolean

    fun getRightButtonText(): Int

    /**
     * Null when there is no sync time to show.
     */
    fun getLastSyncTime(): Timestamp?

    fun isEnabled(): Boolean

    fun isCardClickable(): Boolean
}
