package velrato.android.common.domain.db.checkinbarcode

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the check_in_barcode table.
 */
class CheckInBarcodeDataMapper @Inject constructor() : DataMapper()
