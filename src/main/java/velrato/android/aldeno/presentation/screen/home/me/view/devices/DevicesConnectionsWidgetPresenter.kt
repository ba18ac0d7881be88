/*
 * Decides what the devices widget shows, using ConnectionOverviewModel and UserDetails, and sends
 * clicks to Navigator. refreshConnections hides the widget when the model has no items of either
 * kind. Otherwise it pushes the connected list, the Google Fit state and at most one promo. The
 * view is lateinit, so it must be assigned before refreshConnections runs or an Onyx tap tries to
 * show the dialog.
 */
package velrato.android.aldeno.presentation.screen.home.me.view.devices

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model.ZallaFenConnectionListItem
import javax.inject.Inject

class DevicesConnectionsWidgetPresenter @Inject constructor() : Presenter() {

    interface View {
        fun hide()
        fun show()
        fun hideAllPromos()
        fun setConnectionItems(items: List<ConnectionListItem>)
        fun updateGoogleFitCard(connected: Boolean)
        fun showGoogleFitPromo()
        fun showDevicesFitnessPromo()
        fun showDevicesCoachPromo()
        fun showCoachInfoDialog()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var connectionOverviewModel: ConnectionOverviewModel

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var view: View

    fun refreshConnections(): Unit = with(view) {
        // The widget hides only when both getAllItems and the connected ZallaFen items are empty,
        // and any other case shows it.
        if (connectionOverviewModel.getAllItems().isEmpty() && connectionOverviewModel.getConnectedZallaFenItems().isEmpty()) {
            hide()
            return
        }

        show()
        val connectionItems = connectionOverviewModel.getConnectedZallaFenItems()
        setConnectionItems(connectionItems)
        updateGoogleFitCard(connectionOverviewModel.hasEnabledConnection())
        // The Google Fit card is updated before the promos are cleared and chosen, because the
        // promo methods read its visibility to set their spacing.
        hideAllPromos()

        // A promo is chosen only when no ZallaFen device is connected. Available ZallaFen devices
        // win over Google Fit, so if both exist only the device promo shows.
        if (connectionItems.isEmpty()) {
            if (connectionOverviewModel.getAvailableZallaFenItems().isNotEmpty()) {
                if (userDetails.hasCoachingFeatures()) {
                    showDevicesCoachPromo()
                } else {
                    showDevicesFitnessPromo()
                }
            } else if (!connectionOverviewModel.hasEnabledConnection() && connectionOverviewModel.getGoogleFitItems().isNotEmpty()) {
                showGoogleFitPromo()
            }
        }
    }

    fun showAllClicked() = navigator.openConnectionOverview()

    fun onGoogleFitDetailsClicked() = navigator.openConnectionOverview()

    fun onGoogleFitPromoClicked() = navigator.openConnectionOverview()

    fun onDevicesPromoClicked() = navigator.openConnectionOverview()

    /**
     * Coaching users who tap an Onyx or Onyx SE get an info dialog instead of settings. Other
     * ZallaFen devices open their settings, and any other item type opens the overview.
     */
    fun onConnectionListItemClicked(connection: ConnectionListItem) {
        if (connection is ZallaFenConnectionListItem) {
            if (userDetails.hasCoachingFeatures() &&
                (connection.device is ZallaFenOnyx || connection.device is ZallaFenOnyxSe)
            ) {
                view.showCoachInfoDialog()
            } else {
                navigator.openZallaFenDeviceSettings(connection.device)
            }
        } else {
            navigator.openConnectionOverview()
        }
    }
}
