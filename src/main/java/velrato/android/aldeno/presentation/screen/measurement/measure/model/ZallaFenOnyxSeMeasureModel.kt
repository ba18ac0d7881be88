/*
 * Turns Bluetooth on, then starts a weight measurement through the injected controller, and skips
 * the measurement when Bluetooth cannot be enabled.
 */
package velrato.android.aldeno.presentation.screen.measurement.measure.model

import android.content.Context
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxSeController
import velrato.android.libraries.bluetooth.BluetoothEnabler
import javax.inject.Inject

class ZallaFenOnyxSeMeasureModel @Inject constructor() {

    @Inject
    lateinit var zallaFenOnyxSeController: ZallaFenOnyxSeController

    @Inject
    lateinit var context: Context

    /**
     * Built lazily because context is field-injected after construction, so creating it earlier
     * would read an uninitialized lateinit.
     */
    private val bluetoothEnabler: BluetoothEnabler by lazy { BluetoothEnabler(context) }

    suspend fun enableBluetoothAndMeasure() {
        if (!bluetoothEnabler.enableBluetooth()) return;

        zallaFenOnyxSeController.measureWeight()
    }
}
