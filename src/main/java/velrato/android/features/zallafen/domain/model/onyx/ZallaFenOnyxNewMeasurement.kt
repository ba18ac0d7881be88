/*
 * Wraps the raw bytes of one device notification for publishing on the measurement bus.
 */
package velrato.android.features.zallafen.domain.model.onyx

class ZallaFenOnyxNewMeasurement(val data: ByteArray) {

}
