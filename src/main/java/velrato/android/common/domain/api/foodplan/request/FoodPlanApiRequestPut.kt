/*
 * Describes the PUT of one food plan. The path comes from the body's foodPlanId, and the body
 * object, itself a JSONObject, is sent as it stands.
 */
package velrato.android.common.domain.api.foodplan.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.foodplan.requestbody.FoodPlanJsonRequestBody
import org.json.JSONObject

class FoodPlanApiRequestPut(val requestBody: FoodPlanJsonRequestBody) : ApiRequestPut() {

    /** A plan not yet on the server (id 0 or less) goes to plain "food/plan", else to "food/plan/<id>". */
    override fun getPath(): String {
        // Example: foodPlanId 15 gives "food/plan/15", while 0 or -1 gives "food/plan".
        val uriBuilder = Uri.parse("food/plan").buildUpon()
        if (requestBody.foodPlanId > 0) {
            uriBuilder.appendPath(requestBody.foodPlanId.toString())
        }
        return uriBuilder.build().toString()
    }

    override val jsonBody: JSONObject
        get() = requestBody
}
