/*
 * Sends plan instance requests through the base requester. It reads changed instances and maps the
 * "result" array element by element, deletes one instance by remote id, or passes any prepared
 * request straight through. Each request is an anonymous subclass built per call, capturing the
 * arguments its path needs.
 */
package velrato.android.activity_core.domain.api.planinstance.requester

import android.net.Uri
import org.json.JSONObject
import rx.Single
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.model.planinstance.PlanInstance
import velrato.android.activity_core.domain.model.planinstance.PlanInstanceMapper
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestDelete
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.unit.Timestamp
import javax.inject.Inject

/**
 * Requests plan instances from the API and sends local changes to them.
 */
class PlanInstanceRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: PlanInstanceMapper

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    /** Fails fast when the requester was not injected, before any request is built. */
    fun ensureReady() {
        apiClient
        // Reading a lateinit property that was never injected throws
        // UninitializedPropertyAccessException, which is how this check fails.
        mapper
    }

    /**
     * Gives callers the raw response for requests they build and read themselves.
     */
    fun executeApiRequest(request: ApiRequest): Single<ApiResponse> = request(request)

    /**
     * The user's plan instances changed since syncFrom (those the server deleted included, marked
     * deleted).
     */
    fun fetchPlanInstances(syncFrom: Timestamp): Single<List<PlanInstance>> {
        val request = object : ApiRequestGet() {
            override fun getPath(): String = Uri.parse("plan/instance").buildUpon()
                .appendQueryParameter("sync_from", syncFrom.getUnixTime().toString())
                .build().toString()
        }
        // A body without a "result" array gives an empty list; a body that is not a JSON object
        // ends the Single with a JSONException.
        return request(request).map { response ->
            val result = JSONObject(response.responseBody).optJSONArray("result")
            if (result == null) {
                emptyList()
            } else {
                (0 until result.length()).map { mapper.fromJson(result.getJSONObject(it)) }
            }
        }
    }

    fun deletePlanInstance(planInstance: PlanInstance): Single<ApiResponse> {
        // The path carries the remote id, e.g. 42 gives "plan/instance/42"; the local id is not
        // used.
        val request = object : ApiRequestDelete() {
            override fun getPath(): String =
                Uri.parse("plan/instance").buildUpon().appendPath(planInstance.remoteId.toString()).build().toString()
        }
        // The raw response is returned; reading the outcome is left to the caller.
        return request(request)
    }
}
