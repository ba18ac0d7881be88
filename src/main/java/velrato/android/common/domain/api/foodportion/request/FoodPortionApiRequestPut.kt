/*
 * Builds a PUT request that sends a food portion body to a path under a food definition, choosing
 * the path from the portion's id.
 */
package velrato.android.common.domain.api.foodportion.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.foodportion.requestbody.FoodPortionJsonRequestBody
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import org.json.JSONObject

class FoodPortionApiRequestPut(val requestBody: FoodPortionJsonRequestBody,
                               val foodDefinition: FoodDefinition) : ApiRequestPut() {

    override fun getPath(): String {
        val urlId = foodDefinition.urlId

        val path = Uri.parse("food/definition")
                .buildUpon()
                .appendPath(urlId)
                .appendPath("portion")

        val portionId = requestBody.portionId
        // Ids 0 and 100 get no id segment: urlId "abc" with id 5 gives
        // food/definition/abc/portion/5, while id 0 gives food/definition/abc/portion.
        if (portionId != 0 && portionId != 100) {
            path.appendPath(portionId.toString())
        }

        return path.build().toString()
    }

    override val jsonBody: JSONObject
        get() {
        return requestBody
    }
}
