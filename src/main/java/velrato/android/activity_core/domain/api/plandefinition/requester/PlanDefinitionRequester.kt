/*
 * Sends plan definition requests through the base requester and reads the "result" array of the
 * body with org.json, mapping each element. It also wraps a list of Singles into one that finishes
 * when all of them do.
 */
package velrato.android.activity_core.domain.api.plandefinition.requester

import org.json.JSONObject
import rx.Single
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import javax.inject.Inject

/**
 * Requests plan definitions from the API and maps them to PlanDefinition.
 */
class PlanDefinitionRequester @Inject constructor() : ApiRequester() {

    /**
     * Injected; must be set before a response of requestPlanDefinitions is mapped.
     */
    @Inject
    lateinit var planDefinitionMapper: PlanDefinitionMapper

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    /**
     * Emits the plan definitions of the response's "result" array; a response without one gives
     * an empty list.
     */
    fun requestPlanDefinitions(request: ApiRequestGet): Single<List<PlanDefinition>> {
        // A body that is not a JSON object throws JSONException inside map, which ends the Single
        // with an error; an element of "result" that is not an object does the same.
        return request(request).map { response ->
            val result = JSONObject(response.responseBody).optJSONArray("result")
            if (result == null) {
                emptyList()
            } else {
                (0 until result.length()).map { planDefinitionMapper.fromJson(result.getJSONObject(it)) }
            }
        }
    }

    /**
     * Runs all the given requests together and succeeds once each of them has.
     */
    @Suppress("UNCHECKED_CAST")
    fun bundleUpRequestsToOne(requests: List<Single<*>>): Single<Any> {
        // The cast only fits the list to ZipSinglesAction's parameter type; it is unchecked, so
        // the elements' value types are not verified here.
        return Single.create(ZipSinglesAction(requests as List<Single<Number>>))
    }
}
