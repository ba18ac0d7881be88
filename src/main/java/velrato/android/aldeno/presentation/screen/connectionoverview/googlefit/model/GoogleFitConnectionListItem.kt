/*
 * Describes the Google Fit card in the connection list. Its resources are fixed, only the left
 * button is shown, and the right button is hidden. The sync time and enabled state are read from
 * the wrapped GoogleFit on each access, so the card follows it without being rebuilt.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.aldeno.pro.teamwave.R

class GoogleFitConnectionListItem(val googleFit: GoogleFit) : ConnectionListItem {
    override val titleRes = R.drawable.ic_google_fit
    override val deviceId = R.string.google_fit_name
    override val descriptionRes = R.string.google_fit_subtitle
    override val lastSyncTime: Timestamp
        get() = googleFit.lastSyncTime
    override val isCardClickable: Boolean
        get() = false
    override val isLeftButtonVisible: Boolean
        get() = true
    override val leftButtonText = R.string.enable_with_google_sign_in
    override val isRightButtonVisible: Boolean
        get() = false
    override val rightButtonText: Int
        get() = 0
    override val isEnabled: Boolean
        get() = googleFit.isConnectionEnabled()
    override val uniqueId: Long
        get() = 0
    /**
     * View type 2 separates this card from the ZallaFen cards, which report 1.
     */
    override fun getViewType() = 2

    /**
     * Carries whether the Google Fit tip is shown; its title and description are fixed string
     * resources.
     */
    class TipDetails(val visible: Boolean) {
        val titleRes = R.string.google_fit_tip_title
        val descriptionRes = R.string.google_fit_tip_description
    }
}
