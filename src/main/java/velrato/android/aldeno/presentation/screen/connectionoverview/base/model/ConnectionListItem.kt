package velrato.android.aldeno.presentation.screen.connectionoverview.base.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.adapter.ListItem

/**
 * A row in the connection overview. The button text, title and description values are resource
 * ids, not strings.
 */
interface ConnectionListItem : ListItem {

    /** The name string resource of the device. */
    val deviceId: Int

    /** The icon drawable resource of the device. */
    val titleRes: Int

    val descriptionRes: Int

    val isLeftButtonVisible: Boolean

    val leftButtonText: Int

    val isRightButtonVisible: Boolean

    val rightButtonText: Int

    /**
     * Null when there is no sync time to show.
     */
    val lastSyncTime: Timestamp?

    val isEnabled: Boolean

    val isCardClickable: Boolean
}
