/*
 * Turns one scale reading into a body composition measurement, publishes it, records the sync time
 * and then disconnects the scale. Item values are looked up by name, and masses are derived from
 * the total kilograms and the rates. Each mass goes through the controller's unit conversion,
 * which needs the controller's user details and scale API.
 */
package velrato.android.features.zallafen.domain.model.onyx

import com.qn.device.listener.QNScaleDataListener
import com.qn.device.out.QNBleApi
import com.qn.device.out.QNScaleData
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxMeasurementBus
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurement

/**
 * Listens for the scale data and sends it out through our event bus.
 */
internal class MeasureWeightDataListener(private val controller: ZallaFenOnyxSeController) : QNScaleDataListener {

    override fun onScaleDataReceived(data: QNScaleData?) {
        // First parse the data and then send it out on the event bus.
        val totalWeight = Weight(data!!.weight.toFloat(), WeightUnit.KG)
        // Maps each item name to its value, and for a repeated name the last item wins. A name
        // that is missing later reads as 0 or null.
        val data = data.itemList.associate {
            Pair(it.name, it.value.toFloat())
        }

        val muscleMassRate = data["muscle mass"] ?: 0f
        val leanBodyWeight = data["lean body weight"] ?: 0f
        val boneMassRate = data["bone mass"] ?: 0f
        // A missing gender is treated as male, which picks the male height bands below.
        val gender = controller.userDetails.gender ?: Gender.MALE
        val height = controller.userDetails.length

        // Example: 80 kg at a 40% rate gives 32 kg, and a male of height 180 falls in the 178..185
        // band, so 32 × 0.65 = 20.8 kg.
        var muscleMass = totalWeight.value / 100f * muscleMassRate
        if (gender == Gender.FEMALE) {
            if (height < 165) {
                muscleMass *= 0.72f
            } else if (height in 165..175) {
                muscleMass *= 0.65f
            } else if (height > 175) {
                muscleMass *= 0.60f
            }
        } else if (gender == Gender.MALE) {
            if (height < 178) {
                muscleMass *= 0.72f
            } else if (height in 178..185) {
                muscleMass *= 0.65f
            } else if (height > 185) {
                muscleMass *= 0.60f
            }
        }
        val fatRate = data["body fat rate"]
        val visceralFatRate = data["visceral fat"]
        val bodyWaterRate = data["body water rate"]
        // Bone mass is a percentage of total kilograms, e.g. 80 kg at 4% is 3.2 kg; the masses are
        // handed on in the user's unit and the rates as percentages.
        val bodyBoneMass = totalWeight.value / 100f * boneMassRate

        // Fat mass is total minus lean weight, e.g. 80 − 60 = 20 kg. Missing fat, visceral fat and
        // water rates become 0.
        val measurement = ZallaFenOnyxMeasurement(
                controller.convertToWeight(totalWeight.value),
                fatRate ?: 0f,
                controller.convertToWeight(totalWeight.value - leanBodyWeight),
                controller.convertToWeight(leanBodyWeight),
                boneMassRate,
                controller.convertToWeight(bodyBoneMass),
                muscleMassRate,
                controller.convertToWeight(muscleMass),
                visceralFatRate?.toInt() ?: 0,
                bodyWaterRate ?: 0f,
                0)

        controller.zallaFenOnyxSe
        val now = Timestamp.now()
        // Stores the time of this reading in milliseconds in the app preferences.
        VelratoAppBase.prefs.putLong("device.neo_health_onyx_se.last_sync", now.toMillis())
        controller.zallaFenOnyxMeasurementBus
        // Subscribers of the measurement subject receive the reading before the scale is
        // disconnected.
        ZallaFenOnyxMeasurementBus.measurementSubject.onNext(measurement)

        val macAddress = controller.zallaFenOnyxSe.macAddress
        // Creates the scale API when it was not set up before.
        try {
            controller.scaleApi
        } catch (exception: UninitializedPropertyAccessException) {
            controller.scaleApi = QNBleApi.getInstance(controller.context)
        }
        // Disconnects the stored scale after each reading, identified by its saved MAC address.
        controller.scaleApi.disconnectDevice(macAddress)
    }

    override fun onConnected() {

    }

    override fun onDisconnected() {

    }

    override fun onMeasuringStopped() {

    }

    override fun onStartMeasuring() {

    }

    override fun onError() {

    }
}
