package velrato.android.features.zallafen.domain.model.onyx

import android.content.Context
import com.qn.device.out.QNBleApi
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.libraries.bluetooth.BluetoothEnabler
import javax.inject.Inject

class ZallaFenOnyxSeController @Inject constructor() {

    @Inject lateinit var context: Context
    @Inject lateinit var zallaFenOnyxSe: ZallaFenOnyxSe
    @Inject lateinit var zallaFenOnyxMeasurementBus: ZallaFenOnyxMeasurementBus
    @Inject lateinit var userDetails: UserDetails
    /**
     * Not injected; must be assigned before any method other than stopDeviceDiscovery uses it, or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var scaleApi: QNBleApi

    private val bluetoothEnabler: BluetoothEnabler by lazy { BluetoothEnabler(context) }

    fun registerScaleApiCallback() {
        scaleApi.f(ScaleApiCallback(this, 1))
    }

    fun stopDeviceDiscovery() {
        // Safe to call before the scale API was ever set up; it simply does nothing then.
        if (!::scaleApi.isInitialized) return

        scaleApi.stopBleDeviceDiscovery { _, _ -> }
    }

    /**
     * Input is always kilograms; LBS users get a pound value, every other unit gets the kilograms
     * unchanged.
     */
    fun convertToWeight(measurementKg: Float): Weight {
        return if (userDetails.weightUnit == WeightUnit.LBS) {
            // Let the scale library convert kilograms to pounds.
            val formattedWeight = scaleApi.convertWeightWithTargetUnit(measurementKg.toDouble(), 1)

            // Strip the unit letters and parse the number.
            val weightValue = formattedWeight.replace("[A-Za-z]".toRegex(), "").toFloat()
            Weight(weightValue, WeightUnit.LBS)
        } else {
            Weight(measurementKg, WeightUnit.KG)
        }
    }

    interface Listener {
        fun deviceDiscovered(macAddress: String)
    }

    companion object
}
