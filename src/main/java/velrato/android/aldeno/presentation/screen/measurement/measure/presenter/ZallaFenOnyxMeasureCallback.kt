/*
 * Receives each item the measurement bus pushes and turns it into a ZallaFenOnyxMeasurement for
 * the presenter. The type chosen at construction decides how the item is read. Raw items are
 * decoded with the presenter's decoder. Decode failures are logged with the raw bytes, and nothing
 * is shown for them.
 */
package velrato.android.aldeno.presentation.screen.measurement.measure.presenter

import velrato.android.features.zallafen.domain.model.onyx.ZallaFenOnyxNewMeasurement
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurement
import velrato.android.libraries.bluetooth.model.Packet
import velrato.android.logging.Logger
import rx.functions.Action1

/**
 * Handles measurements from the bus: [TYPE_RAW_MEASUREMENT] expects raw data that still has to be decoded,
 * any other type expects an already decoded measurement.
 */
class ZallaFenOnyxMeasureCallback(
    private val presenter: ZallaFenOnyxMeasurePresenter,
    private val type: Int
) : Action1<Any> {

    override fun call(o: Any) {
        when (type) {
            TYPE_RAW_MEASUREMENT -> {
                val newMeasurement = o as ZallaFenOnyxNewMeasurement
                try {
                    val measurement = presenter.measurementResponseDecoder.decode(newMeasurement.data)
                    presenter.showMeasurement(measurement)
                } catch (e: Exception) {
                    // Any decode exception is caught here, so showMeasurement is not called and
                    // the measuring screen stays open for later items.
                    Logger.recordMessage("INVALID MEASUREMENT : ${Packet(newMeasurement.data)}")
                }
            }
            else -> {
                presenter.showMeasurement(o as ZallaFenOnyxMeasurement)
            }
        }
    }

    companion object {
        const val TYPE_RAW_MEASUREMENT = 0
        const val TYPE_DECODED_MEASUREMENT = 1
    }
}
