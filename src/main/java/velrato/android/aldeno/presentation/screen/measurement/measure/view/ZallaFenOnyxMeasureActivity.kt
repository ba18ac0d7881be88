/*
 * Hosts the Onyx measuring screen: it injects its presenter, becomes the presenter's view and
 * restarts measuring on every resume. On pause it tears down both device controllers reached
 * through the presenter's models, disconnecting one and stopping discovery and Bluetooth on the
 * other, then clears the presenter's subscriptions, so each onResume and onPause bracket one
 * measuring session. When the presenter reports denied Bluetooth permission, the activity asks for
 * it once and afterwards shows an explanation dialog.
 */
package velrato.android.aldeno.presentation.screen.measurement.measure.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.measurement.measure.presenter.ZallaFenOnyxMeasurePresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_neo_health_onyx_measure.*
import javax.inject.Inject

class ZallaFenOnyxMeasureActivity : BaseActivity(), ZallaFenOnyxMeasurePresenter.View {

    @Inject
    lateinit var presenter: ZallaFenOnyxMeasurePresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var permissionRequester: PermissionRequester

    /**
     * Set once the permission request has been made and never reset, so the system prompt appears
     * at most once per activity instance.
     */
    var permissionRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injector.get(this).inject(this)

        setContentView(R.layout.activity_neo_health_onyx_measure)
        toolbar.setTitle(R.string.device_measure_now)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        presenter.view = this
    }

    /**
     * Stops every device activity started by startMeasuring and drops pending subscriptions, so
     * nothing reports back to a paused view.
     */
    override fun onPause() {
        super.onPause()
        presenter.zallaFenOnyxMeasureModel.zallaFenOnyxController.disconnect()
        presenter.zallaFenOnyxSeMeasureModel.zallaFenOnyxSeController.apply {
            stopDeviceDiscovery()
            disableBluetooth()
        }

        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start and after every pause, since onPause ends the previous session.
        presenter.startMeasuring()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * On Android S and later, the first call requests all three permissions; later calls show the
     * dialog only while BLUETOOTH_CONNECT is still not granted. Below S the flag never becomes
     * true, so both branches are skipped and nothing happens.
     */
    override fun onBluetoothPermissionDenied() {
        val permissions = arrayOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_SCAN
        )
        // Request permission if first time
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !permissionRequested) {
            // The result callback is empty, so a grant or denial here is only seen the next time
            // the presenter calls back.
            permissionRequester.requestPermissions(permissions) {}
            permissionRequested = true

            // Show an explanation if the permission was requested before but is still not granted
        } else if (permissionRequested && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            dialogFactory.createMessageDialogFromResource(R.string.request_location).show()
        }
    }

    companion object {
        /**
         * Callers start the screen through this intent, which carries no extras.
         */
        fun getStartIntent(context: Context): Intent = Intent(context, ZallaFenOnyxMeasureActivity::class.java)
    }
}
