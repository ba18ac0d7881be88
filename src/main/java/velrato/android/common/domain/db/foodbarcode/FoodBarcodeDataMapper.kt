package velrato.android.common.domain.db.foodbarcode

import velrato.android.common.data.db.DataMapper
import javax.inject.Inject

/**
 * Database actions on the food barcode table.
 */
class FoodBarcodeDataMapper @Inject constructor() : DataMapper()
