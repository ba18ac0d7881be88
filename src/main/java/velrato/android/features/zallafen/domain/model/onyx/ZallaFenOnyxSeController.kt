/*
 * Drives the scale SDK for two flows: scanning for nearby scales, and taking one measurement from
 * the stored scale. findDevices(listener) keeps the listener and initialises the SDK, and the
 * no-argument findDevices later installs the discovery listener and starts the scan. measureWeight
 * creates the API, installs the data and discovery listeners, then initialises the SDK. scaleApi
 * is a lateinit field, so methods that read it, including convertToWeight for pounds, need one of
 * these flows to have set it first.
 */
package velrato.android.features.zallafen.domain.model.onyx

import android.content.Context
import com.qn.device.constant.UserGoal
import com.qn.device.constant.UserShape
import com.qn.device.out.QNBleApi
import com.qn.device.out.QNUser
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.libraries.bluetooth.BluetoothEnabler
import java.util.Calendar
import javax.inject.Inject

class ZallaFenOnyxSeController @Inject constructor() {

    @Inject lateinit var context: Context
    @Inject lateinit var zallaFenOnyxSe: ZallaFenOnyxSe
    @Inject lateinit var zallaFenOnyxMeasurementBus: ZallaFenOnyxMeasurementBus
    @Inject lateinit var userDetails: UserDetails
    lateinit var scaleApi: QNBleApi

    private val bluetoothEnabler: BluetoothEnabler by lazy { BluetoothEnabler(context) }

    /**
     * Kept between the two findDevices calls. The no-argument call does nothing while it is null.
     */
    private var devicesListener: Listener? = null

    /**
     * Scans for scales and reports each one found to the listener, once the scale SDK is set up.
     */
    fun findDevices(listener: Listener) {
        devicesListener = listener
        scaleApi = QNBleApi.getInstance(context)
        scaleApi.initSdk(ScanResultCallback(this, 0))
    }

    fun findDevices() {
        val listener = devicesListener ?: return
        scaleApi.setDiscoveryListener(FindDevicesListener(listener))
        scaleApi.startBleDeviceDiscovery { }
    }

    /**
     * Scans for the bonded scale, connects to it with the user's body data and publishes the
     * measurement it sends on the measurement bus.
     */
    fun measureWeight() {
        scaleApi = QNBleApi.getInstance(context)
        scaleApi.setDataListener(MeasureWeightDataListener(this))
        scaleApi.setDiscoveryListener(MeasureWeightDiscoveryListener(this, scaleUser()))
        registerScaleApiCallback()
    }

    private fun scaleUser(): QNUser {
        // Birthday is today minus the age in whole years, e.g. age 30 gives this date 30 years
        // ago.
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -userDetails.age) }.time
        // Any gender other than female, including none, is sent as male.
        val gender = if (userDetails.gender == Gender.FEMALE) "female" else "male"
        return QNUser().configure(userDetails.userId.toString(), userDetails.length, gender, birthday, 0,
                UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, 0.0, 0, 0, null)
    }

    fun registerScaleApiCallback() {
        scaleApi.initSdk(ScanResultCallback(this, 1))
    }

    fun disableBluetooth() {
        bluetoothEnabler.disableBluetooth()
    }

    fun stopDeviceDiscovery() {
        // Returns early when neither flow has set the API yet, as reading an unset lateinit
        // property throws.
        if (!::scaleApi.isInitialized) return

        scaleApi.stopBleDeviceDiscovery { _, _ -> }
    }

    fun convertToWeight(measurementKg: Float): Weight {
        // In the pounds branch a formatted value such as "176.4lb" becomes 176.4. A result that is
        // still not a number throws NumberFormatException.
        return if (userDetails.preferredWeightUnit() == WeightUnit.LBS) {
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
        fun onDeviceFound(mac: String)
    }

    companion object
}
