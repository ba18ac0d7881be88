/*
 * Records a newly chosen ZallaFen device. First, bond clears any existing system bond for the
 * address through reflection. Next, it saves the name and address under per-model preference keys.
 * It then reports a connect event to analytics for every model except ONYX and ONYX_SE. Last, it
 * merges the device's body metric types into the tracked set kept in preferences.
 */
package velrato.android.features.zallafen.domain.model

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGoController
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxController
import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxSeController
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulseController
import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor
import velrato.android.common.domain.devices.ExternalConnection

import javax.inject.Inject

class ZallaFenBondInteractor @Inject constructor() {

    @Inject
    lateinit var zallaFenOnyxController: ZallaFenOnyxController

    @Inject
    lateinit var zallaFenOnyxSeController: ZallaFenOnyxSeController

    @Inject
    lateinit var zallaFenGoController: ZallaFenGoController

    @Inject
    lateinit var zallaFenPulseController: ZallaFenPulseController

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var context: Context

    /**
     * Built on first access from context, so the lateinit context must already be injected;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private val bluetoothDeviceInteractor: Lazy<BluetoothDeviceInteractor> = lazy { BluetoothDeviceInteractor(context) }

    fun bond(device: ZallaFenDevice, deviceName: String, deviceAddress: String) {
        val interactor = bluetoothDeviceInteractor.value
        // Removes an existing bond through the hidden BluetoothDevice methods
        try {
            // A null result means no device is known for this address, so the unbonding step is
            // skipped.
            val bluetoothDevice = interactor.findDevice(deviceAddress)
            if (bluetoothDevice != null) {
                // removeBond and cancelBondProcess are looked up by name at runtime. A missing
                // method or a failed invoke lands in the catch below, and bonding continues
                // regardless.
                bluetoothDevice::class.java.getMethod("removeBond").invoke(bluetoothDevice)
                bluetoothDevice::class.java.getMethod("cancelBondProcess").invoke(bluetoothDevice)
            }
        } catch (e: Exception) {
            // Failures of the reflective calls are ignored
        }

        // Each model writes its own key pair, and PULSE stores only the address. ONE, or a null
        // model, falls into else and stores nothing.
        when (device.model) {
            ZallaFenDevice.Model.ONYX -> {
                zallaFenOnyxController
                VelratoAppBase.prefs.putString("device.neo_health_onyx.name", deviceName)
                VelratoAppBase.prefs.putString("device.neo_health_onyx.mac_address", deviceAddress)
            }
            ZallaFenDevice.Model.ONYX_SE -> {
                zallaFenOnyxSeController
                VelratoAppBase.prefs.putString("device.neo_health_onyx_se.name", deviceName)
                VelratoAppBase.prefs.putString("device.neo_health_onyx_se.mac_address", deviceAddress)
            }
            ZallaFenDevice.Model.GO -> {
                zallaFenGoController
                VelratoAppBase.prefs.putString("device.neo_health_go.name", deviceName)
                VelratoAppBase.prefs.putString("device.neo_health_go.mac_address", deviceAddress)
            }
            ZallaFenDevice.Model.PULSE -> {
                zallaFenPulseController
                VelratoAppBase.prefs.putString("device.neo_health_pulse.mac_address", deviceAddress)
            }
            else -> {
                // Nothing is stored for other or unknown models
            }
        }

        // ONYX and ONYX SE are not tracked
        if (device.model != ZallaFenDevice.Model.ONYX && device.model != ZallaFenDevice.Model.ONYX_SE) {
            // A null model reaches this line, because only ONYX and ONYX_SE are excluded above,
            // and it gives an empty origin.
            val origin = device.model?.externalOrigin?.technicalName.orEmpty()
            // Only the leading tag is turned into a short type. For example, if the technical name
            // were "neo_health_go", the type would be "go". The empty origin of a null model, or
            // any name without the tag, gives "other".
            val deviceContentType = if (origin.startsWith("neo_health_")) {
                origin.replace("neo_health_", "")
            } else {
                "other"
            }
            val analyticsParameterBuilder = AnalyticsParameterBuilder().apply {
                addParameter(AnalyticsParameterEvent.CONTENT_TYPE, deviceContentType)
                addParameter(AnalyticsParameterEvent.CONTENT_NAME, deviceName)
            }
            analyticsInteractor.trackAction(AnalyticsEvent.ACTION_CONNECT_DEVICE, analyticsParameterBuilder)
        }

        // The existing tracked set is read, extended and written back, so metrics from earlier
        // bonds are kept.
        val deviceSet = VelratoAppBase.prefs.getTrackedBodyMetrics()
        val metricsSet: List<String> = try {
            // A device that does not implement BodyMetricsTrackable throws ClassCastException here
            // and adds an empty list, so no new metrics are added.
            val bodyMetricsTrackable = device as ExternalConnection.BodyMetricsTrackable
            bodyMetricsTrackable.getBodyMetricTypes().toList()
        } catch (e: ClassCastException) {
            listOf()
        }
        deviceSet.addAll(metricsSet)
        VelratoAppBase.prefs.setTrackedBodyMetrics(deviceSet)
    }

}
