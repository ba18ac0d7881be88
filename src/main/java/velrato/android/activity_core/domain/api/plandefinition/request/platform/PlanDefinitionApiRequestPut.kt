/*
 * Sends a PlanDefinitionJsonRequestBody with PUT to the fixed plan/definition path. The body
 * object is itself a JSONObject, so it is returned directly as the JSON body.
 */
package velrato.android.activity_core.domain.api.plandefinition.request.platform

import velrato.android.activity_core.domain.api.plandefinition.requestbody.PlanDefinitionJsonRequestBody
import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

class PlanDefinitionApiRequestPut(val requestBody: PlanDefinitionJsonRequestBody) : ApiRequestPut() {
    public override fun getPath(): String {
        return "plan/definition"
    }

    override val jsonBody: JSONObject get() {
        return requestBody
    }
}
