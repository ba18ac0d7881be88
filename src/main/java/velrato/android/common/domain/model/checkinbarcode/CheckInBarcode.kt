package velrato.android.common.domain.model.checkinbarcode

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.barcode.BarcodeType

/**
 * Holds a check-in barcode's value and type together with an optional id and name.
 */
@StabilityInferred(parameters = 0)
class CheckInBarcode(val barcodeId: Long?, val value: String, val type: BarcodeType, val name: String?)
