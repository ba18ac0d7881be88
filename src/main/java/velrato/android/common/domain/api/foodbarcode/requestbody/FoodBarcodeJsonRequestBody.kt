/*
 * The object itself is the request body and holds the barcode under "barcode". If put throws,
 * Logger records the exception and the key stays absent.
 */
package velrato.android.common.domain.api.foodbarcode.requestbody

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.domain.model.foodbarcode.FoodBarcode
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class FoodBarcodeJsonRequestBody(barcode: FoodBarcode) : JSONObject() {

    init {
        try {
            put("barcode", barcode.barcode)
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
    }
}
