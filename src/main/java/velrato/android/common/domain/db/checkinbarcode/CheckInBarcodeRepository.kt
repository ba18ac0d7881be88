/*
 * Holds the mapper for check-in barcodes; it declares no read method of its own.
 */
package velrato.android.common.domain.db.checkinbarcode

import velrato.android.common.domain.model.checkinbarcode.CheckInBarcodeMapper
import javax.inject.Inject

/**
 * Reads check-in barcodes; rows are mapped with checkInBarcodeMapper.
 */
class CheckInBarcodeRepository @Inject constructor() {

    @Inject
    lateinit var checkInBarcodeMapper: CheckInBarcodeMapper
}
