/*
 * JSON object whose keys are filled from a plan instance as soon as it is made.
 */
package velrato.android.activity_core.domain.api.planinstance.requestbody

import org.json.JSONException
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.common.domain.api.JsonObject
import velrato.android.logging.Logger

/**
 * The body of a plan instance request: the plan definition's remote id and the dates in seconds.
 */
class PlanInstanceJsonRequestBody(planInstance: PlanInstance) : JsonObject() {
    init {
        // On a JSONException the remaining keys are not put and the error is only recorded. The
        // object is still built, holding the keys put before the failure.
        try {
            putLong("plan_id", planInstance.remotePlanDefinitionId)
            putLong("user_id", planInstance.userId)
            put("start_date", planInstance.startDate.getUnixTime())
            put("end_date", planInstance.endDate.getUnixTime())
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
    }
}
