/*
 * Screen presenter for the connection overview that turns the model's combined device and Google
 * Fit list into rows for a screen implementing View. Its collaborators arrive by field injection,
 * while view has to be assigned by the caller before updateView runs. The View contract also
 * covers scanner dialogs, progress, messages and enabling a device.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoServiceBus
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.presenter.GoogleFitConnectionOverviewPresenter
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.ZallaFenBus
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.presenter.ZallaFenConnectionOverviewPresenter
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.OnyxSeDeviceScannerDialog
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ConnectionOverviewPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Assigned by the screen, not injected; reading it before assignment throws
     * UninitializedPropertyAccessException, so updateView must only run after the screen has
     * attached itself.
     */
    lateinit var view: View

    @Inject lateinit var model: ConnectionOverviewModel
    @Inject lateinit var googleFitConnectionOverviewPresenter: GoogleFitConnectionOverviewPresenter
    @Inject lateinit var zallaFenConnectionOverviewPresenter: ZallaFenConnectionOverviewPresenter
    @Inject lateinit var zallaFenGoServiceBus: ZallaFenGoServiceBus
    @Inject lateinit var zallaFenBus: ZallaFenBus
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    val subscriptions = CompositeSubscription()

    interface View {

        fun showItems(items: List<ListItem>)

        fun showBleScanner(dialog: BLEDeviceScannerDialog)

        fun showOnyxScanner(dialog: OnyxSeDeviceScannerDialog)

        fun hideProgress()

        fun showMessage(titleResId: Int, messageResId: Int)

        fun dismissDialog()

        fun enableDevice(device: ZallaFenDevice)
    }

    /**
     * Each call rebuilds the full list from the model, which re-reads device and Google Fit state,
     * and toMutableList hands the screen a fresh copy rather than the model's own list.
     */
    fun updateView() {
        view.showItems(model.getAllItems().toMutableList())
    }
}
