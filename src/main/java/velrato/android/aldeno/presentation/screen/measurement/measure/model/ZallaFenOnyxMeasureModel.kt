/*
 * Starts a body measurement on the Onyx controller only after Bluetooth is enabled. The
 * measurement uses the user's gender, age parsed from birth date, and height in centimeters.
 */
package velrato.android.aldeno.presentation.screen.measurement.measure.model

import android.content.Context
import velrato.android.common.domain.UserDetails
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxController
import velrato.android.libraries.bluetooth.BluetoothEnabler
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Enables Bluetooth and starts a measurement with the ZallaFen Onyx device.
 */
open class ZallaFenOnyxMeasureModel @Inject constructor() {

    @Inject lateinit var zallaFenOnyxController: ZallaFenOnyxController
    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var context: Context
    /**
     * Lazy so that context is read only after injection has set it; reading it earlier would
     * throw.
     */
    val bluetoothEnabler by lazy { BluetoothEnabler(this.context) }

    var subscriptions = CompositeSubscription()

    suspend fun enableBluetoothAndMeasure() {
        // When the request returns false, nothing is measured and no error is raised.
        if (bluetoothEnabler.requestBluetooth()) {
            measure()
        }
    }

    open fun measure() {
        zallaFenOnyxController.measure(
                userDetails.gender,
                userDetails.parseAge(userDetails.birthDate),
                userDetails.heightCm
        )
    }
}
