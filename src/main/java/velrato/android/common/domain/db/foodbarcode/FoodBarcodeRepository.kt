/*
 * Holds an injected barcode mapper and has no queries of its own.
 */
package velrato.android.common.domain.db.foodbarcode

import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper
import javax.inject.Inject

class FoodBarcodeRepository @Inject constructor() {

    @Inject
    lateinit var mapper: FoodBarcodeMapper
}
