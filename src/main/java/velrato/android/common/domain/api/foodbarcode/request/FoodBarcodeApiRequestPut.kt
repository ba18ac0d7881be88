/*
 * Describes a PUT for one food definition; the path uses its urlId and the body is the supplied
 * request body object itself.
 */
package velrato.android.common.domain.api.foodbarcode.request

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.foodbarcode.requestbody.FoodBarcodeJsonRequestBody
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class FoodBarcodeApiRequestPut(
    val requestBody: FoodBarcodeJsonRequestBody,
    val foodDefinition: FoodDefinition
) : ApiRequestPut() {

    /**
     * With urlId "abc" this yields "food/definition/abc/barcode"; appendPath encodes the segment,
     * so a slash in urlId stays inside it.
     */
    override fun getPath(): String {
        return Uri.parse("food/definition")
            .buildUpon()
            .appendPath(foodDefinition.urlId)
            .appendPath("barcode")
            .build()
            .toString()
    }

    override val jsonBody: JSONObject get() = requestBody
}
