/*
 * Drives the measuring screen. It checks the Bluetooth permission, starts measuring on each
 * enabled device, and subscribes that device's bus subject to a ZallaFenOnyxMeasureCallback. When
 * a callback delivers a measurement, the screen is replaced by the result screen. startMeasuring
 * needs injection done and view assigned first. Both device paths add to one shared
 * CompositeSubscription, and the callbacks call back into showMeasurement and
 * measurementResponseDecoder.
 */
package velrato.android.aldeno.presentation.screen.measurement.measure.presenter

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurement
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurementResponseDecoder
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.measurement.measure.model.ZallaFenOnyxMeasureModel
import velrato.android.aldeno.presentation.screen.measurement.measure.model.ZallaFenOnyxSeMeasureModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

class ZallaFenOnyxMeasurePresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var zallaFenOnyxMeasureModel: ZallaFenOnyxMeasureModel
    @Inject lateinit var zallaFenOnyxSeMeasureModel: ZallaFenOnyxSeMeasureModel
    @Inject lateinit var navigator: Navigator
    /**
     * Kept public because ZallaFenOnyxMeasureCallback reads it to decode raw bus items.
     */
    @Inject lateinit var measurementResponseDecoder: ZallaFenOnyxMeasurementResponseDecoder
    @Inject lateinit var measurementBus: ZallaFenOnyxMeasurementBus
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var context: Context
    @Inject lateinit var zallaFenOnyxSe: ZallaFenOnyxSe
    @Inject lateinit var zallaFenOnyx: ZallaFenOnyx

    /**
     * Each call to startMeasuring adds one subscription per enabled device here, so repeated calls
     * add more subscriptions.
     */
    val subscriptions = CompositeSubscription()

    interface View {
        fun onBluetoothPermissionDenied()
    }
    /**
     * Must be assigned before startMeasuring, because the denied branch calls it and an unset
     * lateinit throws.
     */
    lateinit var view: View

    fun showMeasurement(measurement: ZallaFenOnyxMeasurement) {
        // Closes the measuring screen without animation before the result screen opens, so the
        // result screen takes its place.
        navigator.finishWithoutAnimation()
        navigator.openZallaFenOnyxMeasurement(measurement)
    }

    fun startMeasuring() {
        // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S), so older versions count
        // it as granted.
        val bluetoothPermissionGranted: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        if (bluetoothPermissionGranted) {
            // The two device checks are independent, so with both devices enabled both paths start
            // together and either subject can end the screen.
            if (zallaFenOnyx.isEnabled) {
                // Launched in presenterScope and not awaited, so the bus subscription below is
                // registered while measuring is still starting.
                presenterScope.launch {
                    zallaFenOnyxMeasureModel.enableBluetoothAndMeasure()
                }
                subscriptions.add(
                    measurementBus.subscribe(
                        ZallaFenOnyxMeasurementBus.newMeasurementSubject,
                        ZallaFenOnyxMeasureCallback(this, ZallaFenOnyxMeasureCallback.TYPE_RAW_MEASUREMENT)::call
                    )
                )
            }
            if (zallaFenOnyxSe.isEnabled) {
                presenterScope.launch {
                    zallaFenOnyxSeMeasureModel.enableBluetoothAndMeasure()
                }
                subscriptions.add(
                    measurementBus.subscribe(
                        ZallaFenOnyxMeasurementBus.measurementSubject,
                        ZallaFenOnyxMeasureCallback(this, ZallaFenOnyxMeasureCallback.TYPE_DECODED_MEASUREMENT)::call
                    )
                )
            }
        } else {
            // Without the permission nothing starts and nothing is subscribed, but the screen is
            // still tracked below.
            view.onBluetoothPermissionDenied()
        }

        analyticsInteractor.trackScreen(AnalyticsScreen.NEO_HEALTH_ONYX_MEASURE)
    }
}
