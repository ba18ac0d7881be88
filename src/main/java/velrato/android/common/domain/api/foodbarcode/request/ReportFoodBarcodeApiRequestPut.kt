/*
 * Declares a PUT request type whose JSON body is a new, empty JSONObject each time the property is
 * read.
 */
package velrato.android.common.domain.api.foodbarcode.request

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class ReportFoodBarcodeApiRequestPut : ApiRequestPut() {
    override fun getPath(): String {
        throw NullPointerException()
    }

    override val jsonBody: JSONObject
        get() {
        return JSONObject()
    }
}
