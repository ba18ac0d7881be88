/*
 * Builds a PUT request for a food instance. It uses the path "food" when the instance has no
 * positive remote id and "food/<id>" when it has one, and sends the prepared request body
 * unchanged as its JSON payload.
 */
package velrato.android.common.domain.api.foodinstance.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.foodinstance.requestbody.FoodInstanceJsonRequestBody
import org.json.JSONObject

class FoodInstanceApiRequestPut(val requestBody: FoodInstanceJsonRequestBody) : ApiRequestPut() {

    override fun getPath(): String {
            val foodInstanceId = requestBody.foodInstanceId
            val uriBuilder = Uri.parse("food").buildUpon()
            // An id of 0 or less leaves the id segment off, so the path is plain "food"; for
            // example, id 17 gives food/17.
            if (foodInstanceId > 0) {
                uriBuilder.appendPath(foodInstanceId.toString())
            }
            return uriBuilder.build().toString()
        }

    /**
     * The request body is itself a JSONObject subtype, so the same object is returned without
     * copying its fields.
     */
    override val jsonBody: JSONObject
        get() {
        return requestBody
    }
}
