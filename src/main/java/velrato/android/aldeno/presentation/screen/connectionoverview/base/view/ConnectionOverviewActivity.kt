/*
 * Screen that lists device and Google Fit connections: onCreate injects the adapter, presenter and
 * dialog factory, wires the adapter's row listeners to the presenter and its zallaFen and Google
 * Fit sub-presenters, then attaches the adapter. Nearly every user action ends in
 * presenter.updateView(), whose rows come back through showItems. onResume subscribes to bus
 * events that refresh the list, and onPause clears those subscriptions. Switching a device on asks
 * for permissions and connects in the callback; switching it off clears that model's stored keys
 * and refreshes after a short delay.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.zallafen.domain.model.ZallaFenDevice
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoServiceBus
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.aldeno.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.ZallaFenBus
import velrato.android.aldeno.presentation.screen.connectionoverview.zallafen.model.ZallaFenConnectionListItem
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.BLEDeviceScannerDialog
import velrato.android.aldeno.presentation.widget.dialog.bleScanner.OnyxSeDeviceScannerDialog
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.functions.Action1

class ConnectionOverviewActivity : BaseActivity(), ConnectionOverviewPresenter.View {

    /**
     * Filled by the inject call in onCreate; touching any of these fields before that throws.
     */
    @Inject
    lateinit var adapter: ConnectionOverviewAdapter
    @Inject
    lateinit var presenter: ConnectionOverviewPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory

    companion object {
    }

    override fun showMessage(titleRes: Int, messageRes: Int) {
        dialogFactory.createMessageDialogWithIconRes(titleRes, messageRes).show()
    }

    /**
     * Nothing is hidden directly: the list is rebuilt from the presenter's state, so the rows show
     * whatever the presenter now holds.
     */
    override fun hideProgress() {
        presenter.updateView()
    }

    fun showEnableLocationDialog() {
        dialogFactory.createPromptDialog(R.string.enable_location, R.string.request_location_permission).show()
    }

    override fun dismissDialog() {
        // Nothing stays open once the permissions are refused; the list shows the real state again.
        hideProgress()
    }

    /**
     * The device is wrapped in a fresh list item and fed to the same listener the switch uses, so
     * deviceItemListener must already have been set by onCreate.
     */
    override fun enableDevice(device: ZallaFenDevice) {
        // The switch's own path: the permission request first, the scan only once it is granted.
        adapter.deviceItemListener.onEnabledChanged(ZallaFenConnectionListItem(device, false, false), true)
    }

    override fun showOnyxScanner(dialog: OnyxSeDeviceScannerDialog) {
        dialog.show()
    }

    override fun showBleScanner(dialog: BLEDeviceScannerDialog) {
        dialog.show()
    }

    override fun finish() {
        super.finish()

        // Runs after super.finish() so this closing animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the request and result codes reach the Google Fit interactor; the returned Intent
        // is not passed on.
        presenter.googleFitConnectionOverviewPresenter.googleFitInteractor.onActivityResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connection_overview)
        // Injection must come before any use of adapter, presenter or dialogFactory below.
        Injector.activityComponent(this).inject(this)
        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        // Non-null here because the toolbar was set as the support action bar on the line above.
        supportActionBar!!.setTitle(R.string.my_devices)
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))


        setToolbarTopPadding(findViewById<BrandAwareToolbar>(R.id.toolbar))
        findViewById<RecyclerView>(R.id.connection_list).bindScrollElevation(findViewById<BrandAwareToolbar>(R.id.toolbar))
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<LinearLayout>(R.id.screen_container))

        findViewById<RecyclerView>(R.id.connection_list).layoutManager = LinearLayoutManager(this)
        val spacing = resources.getDimension(R.dimen.content_spacing).toInt()
        findViewById<RecyclerView>(R.id.connection_list).addItemDecoration(VerticalSpaceItemDecoration(spacing, false))

        // The listeners are assigned before the adapter is attached at the end of onCreate,
        // because the adapter copies them into its delegates in onAttachedToRecyclerView and they
        // are lateinit.
        adapter.deviceItemListener = object: ConnectionDeviceItemDelegateAdapter.Listener {
            // Rows that are not ZallaFenConnectionListItem are ignored by every handler in this
            // listener.
            override fun onConnectClicked(item: ConnectionListItem) {
                if (item is ZallaFenConnectionListItem) {
                    presenter.zallaFenConnectionOverviewPresenter.onDeviceSelected(item.device)
                }
            }

            override fun onDisconnectClicked(item: ConnectionListItem) {
                if (item is ZallaFenConnectionListItem) {
                    presenter.zallaFenConnectionOverviewPresenter.navigateToDevice(item.device)
                }
            }

            // Remove goes to the same onDeviceSelected call as connect.
            override fun onRemoveClicked(item: ConnectionListItem) {
                if (item is ZallaFenConnectionListItem) {
                    presenter.zallaFenConnectionOverviewPresenter.onDeviceSelected(item.device)
                }
            }

            override fun onEnabledChanged(item: ConnectionListItem, enabled: Boolean) {
                if (item is ZallaFenConnectionListItem) {
                    // A device with neither a MAC address nor availability cannot be connected: an
                    // error dialog is shown and the list is refreshed from the presenter's state.
                    if (!item.device.hasMacAddress() && !item.device.isAvailable()) {
                        presenter.view.showMessage(R.string.unable_to_connect, R.string.error_need_ble_support_to_connect)
                        presenter.updateView()
                    } else {
                        val zallaFenPresenter = presenter.zallaFenConnectionOverviewPresenter
                        val device = item.device
                        if (enabled) {
                            // Below API 31 the location permissions are requested; from API 31,
                            // where Android has runtime Bluetooth permissions, the array is
                            // replaced by the three Bluetooth ones.
                            var permissions = arrayOf(
                                "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.ACCESS_FINE_LOCATION"
                            )
                            if (Build.VERSION.SDK_INT >= 31) {
                                permissions = arrayOf(
                                    "android.permission.BLUETOOTH_CONNECT",
                                    "android.permission.BLUETOOTH_SCAN",
                                    "android.permission.BLUETOOTH_ADVERTISE"
                                )
                            }
                            // The device is connected only in the callback, after the permission
                            // request succeeds; the requester answers a denial too.
                            zallaFenPresenter.permissionRequester.requestPermissions(permissions, { if (it.isGranted()) zallaFenPresenter.connectDevice(device) })
                        } else {
                            // Switching off: the stored device keys in prefs are cleared for the
                            // matching model, and models not listed fall through with no change.
                            val model = zallaFenPresenter.model
                            val bondInteractor = model.zallaFenBondInteractor
                            // each branch first requires the device's controller to be injected, then clears its stored bond
                            when (device.model) {
                                ZallaFenDevice.Model.ONYX -> {
                                    bondInteractor.zallaFenOnyxController
                                    VelratoAppBase.prefs.setString("device.neo_health_onyx.name", null)
                                    VelratoAppBase.prefs.setString("device.neo_health_onyx.mac_address", null)
                                }
                                ZallaFenDevice.Model.ONYX_SE -> {
                                    bondInteractor.zallaFenOnyxSeController
                                    VelratoAppBase.prefs.setString("device.neo_health_onyx_se.name", null)
                                    VelratoAppBase.prefs.setString("device.neo_health_onyx_se.mac_address", null)
                                }
                                ZallaFenDevice.Model.GO -> {
                                    // The GO model alone also sends a disconnect intent to a
                                    // service before its keys, including last_sync, are removed.
                                    val goController = bondInteractor.zallaFenGoController
                                    startService(goController.buildDisconnectIntent())
                                    bondInteractor.zallaFenGoController
                                    VelratoAppBase.prefs.remove("device.neo_health_go.name")
                                    VelratoAppBase.prefs.remove("device.neo_health_go.mac_address")
                                    VelratoAppBase.prefs.remove("device.neo_health_go.last_sync")
                                }
                                ZallaFenDevice.Model.PULSE -> {
                                    bondInteractor.zallaFenPulseController
                                    VelratoAppBase.prefs.remove("device.neo_health_pulse.mac_address")
                                }
                                else -> {
                                }
                            }
                        }
                        // When switching on, the connection happens later in the permission
                        // callback, so this refresh shows the state at this moment; when switching
                        // off, the refresh waits 200 ms.
                        if (enabled) {
                            presenter.updateView()
                        } else {
                            // Handler() uses the calling thread's Looper, so this relies on the
                            // listener running on a thread that has one, such as the main thread.
                            Handler().postDelayed({ presenter.updateView() }, 200L)
                        }
                    }
                }
            }
        }
        adapter.googleFitItemListener = object: ConnectionGoogleFitItemDelegateAdapter.Listener {
            // Disconnects and refreshes at once, so the row is redrawn without waiting for a bus
            // event.
            override fun onDisableClicked() {
                presenter.googleFitConnectionOverviewPresenter.googleFitInteractor.disconnect()
                presenter.updateView()
            }

            override fun onConnectClicked() {
                presenter.googleFitConnectionOverviewPresenter.enableGoogleFit()
            }

            // The tip flag is stored as false in prefs after the interactor has handled the click;
            // no refresh follows here.
            override fun onTipClicked() {
                presenter.googleFitConnectionOverviewPresenter.googleFitInteractor.handleTipClicked()
                VelratoAppBase.prefs.setBoolean("google_fit.tip_enabled", false)
            }
        }
        findViewById<RecyclerView>(R.id.connection_list).adapter = adapter
        findViewById<RecyclerView>(R.id.connection_list).applyEndInsets()

        // The main view is set before the first updateView so the presenter has somewhere to
        // deliver rows; the two sub-presenters get their view only after that first refresh.
        presenter.view = this
        presenter.updateView()
        presenter.googleFitConnectionOverviewPresenter.view = this
        presenter.zallaFenConnectionOverviewPresenter.view = this
    }

    override fun onPause() {
        super.onPause()

        // Clearing here undoes the subscriptions added in onResume, so no bus event refreshes the
        // list while paused; each onResume adds fresh ones.
        presenter.subscriptions.clear()

        presenter.googleFitConnectionOverviewPresenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Each ZallaFenBus event, and each time the GO service bus reports its packet queue empty,
        // triggers a full list refresh.
        presenter.subscriptions.add(presenter.zallaFenBus.subscribe(ZallaFenBus.eventSubject, { presenter.updateView() }))
        presenter.subscriptions.add(presenter.zallaFenGoServiceBus.subscribePacketQueueEmpty(Action1<Any?> { presenter.updateView() }))

        // An immediate refresh picks up any change made while the screen was paused, since no
        // events arrive then.
        presenter.updateView()

        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CONNECTION_OVERVIEW)
    }

    /**
     * Passes the full set of rows straight to the adapter.
     */
    override fun showItems(allItems: List<ListItem>) {
        adapter.setItems(allItems)
    }

}
