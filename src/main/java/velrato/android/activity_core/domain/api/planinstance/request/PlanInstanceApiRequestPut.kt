/*
 * PUT request whose path depends on whether the plan instance already has a remote id.
 */
package velrato.android.activity_core.domain.api.planinstance.request

import android.net.Uri
import org.json.JSONObject
import velrato.android.activity_core.domain.api.planinstance.requestbody.PlanInstanceJsonRequestBody
import velrato.android.common.data.api.request.ApiRequestPut

/**
 * Writes a plan instance: with a remote id above 0 the existing instance is changed, with 0 a new
 * one is made and the server answers its plan_instance_id.
 */
class PlanInstanceApiRequestPut(
    val body: PlanInstanceJsonRequestBody,
    val instanceRemoteId: Long
) : ApiRequestPut() {

    override fun getPath(): String {
        val builder = Uri.parse("plan/instance").buildUpon()
        // Zero and negative ids both leave the id out; e.g. 42 gives "plan/instance/42", 0 gives
        // "plan/instance".
        if (instanceRemoteId > 0L) {
            builder.appendPath(instanceRemoteId.toString())
        }
        return builder.build().toString()
    }

    /**
     * The body object itself is returned, not a copy, so later changes to it show in the request.
     */
    override val jsonBody: JSONObject
        get() = body
}
