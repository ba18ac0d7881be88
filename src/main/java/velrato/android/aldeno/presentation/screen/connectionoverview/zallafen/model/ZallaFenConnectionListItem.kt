/*
 * Turns a ZallaFenDevice into a connection list card. Resources and the left button's visibility
 * are fixed when the item is built. The enabled state, clickability, sync time and left button
 * text are computed on each access.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.devices.ExternalConnection
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.aldeno.pro.teamwave.R

class ZallaFenConnectionListItem(
    val device: ZallaFenDevice,
    private val hasShopLink: Boolean,
    hasCoachingFeatures: Boolean
) : ConnectionListItem {
    override val titleRes: Int = device.thumbResId
    override val deviceId: Int = device.nameResId
    override val descriptionRes: Int = device.subtitleResId
    /**
     * Only a device that is an ExternalConnection.Syncable reports a sync time; any other device
     * gives null.
     */
    override val lastSyncTime: Timestamp?
        get() = (device as? ExternalConnection.Syncable)?.lastSyncTime
    override val uniqueId: Long
        get() = 0
    /**
     * A card is clickable exactly when the device has a MAC address, through isEnabled.
     */
    override val isCardClickable: Boolean
        get() = isEnabled
    override val isEnabled: Boolean
        get() = device.hasMacAddress()
    override val isLeftButtonVisible: Boolean = device.buyUrl.isNotEmpty()
    /**
     * Shows info only when club branding is on and there is no shop link; otherwise it shows buy.
     */
    override val leftButtonText: Int
        get() = if (VelratoAppBase.prefs.hasClubBranding() && !hasShopLink) {
            R.string.info
        } else {
            R.string.buy
        }
    override val isRightButtonVisible = !hasCoachingFeatures
    override val rightButtonText = R.string.settings_title
    override fun getViewType() = 1
}
