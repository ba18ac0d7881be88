/*
 * Builds a PUT to food/definition whose JSON body is the request body object itself and whose path
 * gains the body's remoteId when one is set.
 */
package velrato.android.common.domain.api.fooddefinition.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.fooddefinition.requestbody.FoodDefinitionJsonRequestBody
import org.json.JSONObject

open class FoodDefinitionApiRequestPut(
    val requestBody: FoodDefinitionJsonRequestBody?
) : ApiRequestPut() {

    override fun getPath(): String {
        val remoteId = requestBody!!.remoteId
        val builder = Uri.parse("food/definition").buildUpon()
        // A null or empty remoteId leaves the bare food/definition path; remoteId "7" gives
        // food/definition/7.
        if (!remoteId.isNullOrEmpty()) {
            builder.appendPath(remoteId)
        }
        return builder
                .build()
                .toString()
    }

    override val jsonBody: JSONObject
        get() {
        return requestBody!!
    }
}
