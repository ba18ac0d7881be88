package velrato.android.aldeno.presentation.screen.club.detail.model

import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.aldeno.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubServicesItem
import java.io.Serializable

/**
 * Everything the club detail screen shows of one club, one item per card; a card whose item is
 * null is hidden. Serializable, as it travels in the screen's intent.
 */
class ClubDetailItem(
    val clubId: Long,
    val contactItem: ClubContactItem,
    val openingHoursItem: ClubOpeninghoursItem?,
    val locationItem: ClubLocationItem?,
    val servicesItem: ClubServicesItem?
) : Serializable {

    /** False when the detail is opened from the club finder's list instead of its map. */
    var openedFromMap: Boolean = true

    /** Whether the detail offers the way back to the club finder. */
    var showPrideRelButton: Boolean = true
}
