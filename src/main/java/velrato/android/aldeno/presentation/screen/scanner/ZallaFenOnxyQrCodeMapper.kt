/*
 * Injectable holder whose only member is a field-injected Onyx measurement decoder. It adds no
 * mapping of its own, so callers use the decoder through the field.
 */
package velrato.android.aldeno.presentation.screen.scanner

import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurementResponseDecoder
import javax.inject.Inject

/** Holds the decoder that turns the bytes of a scanned Onyx scale QR code into a measurement. */
class ZallaFenOnxyQrCodeMapper @Inject constructor() {

    @Inject
    lateinit var measurementResponseDecoder: ZallaFenOnyxMeasurementResponseDecoder
}
