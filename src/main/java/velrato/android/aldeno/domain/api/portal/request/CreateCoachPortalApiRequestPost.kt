/*
 * Describes the POST to "portal". Its JSON body is the given request body object, which is sent as
 * built.
 */
package velrato.android.aldeno.domain.api.portal.request

import velrato.android.aldeno.domain.api.portal.requestbody.CreateCoachPortalRequestBody
import velrato.android.common.data.api.request.ApiRequestPost
import org.json.JSONObject

/**
 * POST that creates the portal of a newly registered coach from the onboarding answers.
 */
class CreateCoachPortalApiRequestPost(val requestBody: CreateCoachPortalRequestBody) : ApiRequestPost() {

    override fun getPath(): String = "portal"

    override val jsonBody: JSONObject
        get() = requestBody
}
