/*
 * Supplies the ZallaFen side of the connection overview: the fixed set of injected device models,
 * the list items built from them, and bonding of a device picked in a Bluetooth scan. All fields
 * are injected after construction, so each method needs injection to have finished first.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.features.zallafen.domain.model.ZallaFenBondInteractor
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.DeviceItem

import javax.inject.Inject

class ZallaFenConnectionOverviewModel @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var zallaFenOnyx: ZallaFenOnyx
    @Inject lateinit var zallaFenOnyxSe: ZallaFenOnyxSe
    @Inject lateinit var zallaFenGo: ZallaFenGo
    @Inject lateinit var zallaFenPulse: ZallaFenPulse

    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var zallaFenBondInteractor: ZallaFenBondInteractor

    fun getDevices(): List<ZallaFenDevice> {
        // map in createListItems keeps this order: Go, Pulse, Onyx SE, Onyx.
        return listOf(
            zallaFenGo,
            zallaFenPulse,
            zallaFenOnyxSe,
            zallaFenOnyx
        )
    }

    fun createListItems(devices: List<ZallaFenDevice>): List<ZallaFenConnectionListItem> {
        // The club and user flags are read once per call and shared by every item, so the items
        // built in one call always agree.
        val hasShopLink = clubFeatures.hasAffiliateClubShopLink
        val hasCoachingFeatures = userDetails.hasCoachingFeatures()
        return devices.map {
            ZallaFenConnectionListItem(
                it, hasShopLink = hasShopLink,
                hasCoachingFeatures = hasCoachingFeatures
            )
        }
    }

    /**
     * Bond the device to the address of the scanned bluetooth device.
     * @param device the device to bond.
     * @param deviceItem the item from the bluetooth scanner.
     */
    fun bondDevice(device: ZallaFenDevice, deviceItem: DeviceItem) {
        // When deviceItem.device is null, no platform bond is requested, but the interactor's bond
        // call still runs with the scanned name and address.
        deviceItem.device?.createBond()
        zallaFenBondInteractor.bond(device, deviceItem.name, deviceItem.address)
    }
}
