/*
 * Builds the relative GET path for plan definitions: fixed parameters first, then the caller's,
 * then sync_from.
 */
package velrato.android.activity_core.domain.api.plandefinition.request.platform

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.unit.Timestamp

/**
 * Reads plan definitions with their days filled in, changed since syncFrom; the extra parameters
 * pick the set (e.g. "mine" or "used" for the user's own or used plans, "club_id" for a club).
 */
class PlanDefinitionApiRequestGet(
    private val syncFrom: Timestamp,
    private val parameters: Map<String, String> = emptyMap()
) : ApiRequestGet() {

    public override fun getPath(): String {
        val uriBuilder = Uri.parse("plan/definition").buildUpon()
        uriBuilder.appendQueryParameter("fill_days", "1")
        uriBuilder.appendQueryParameter("max_results", 0.toString())
        uriBuilder.appendQueryParameter("page", 0.toString())
        // Appended in the map's iteration order; a key equal to a fixed one is added a second
        // time, not replaced.
        for ((key, value) in parameters) {
            uriBuilder.appendQueryParameter(key, value)
        }
        // E.g. parameters {"mine": "1"} and a sync time of 1000 give
        // "plan/definition?fill_days=1&max_results=0&page=0&mine=1&sync_from=1000".
        uriBuilder.appendQueryParameter("sync_from", syncFrom.getUnixTime().toString())
        return uriBuilder.build().toString()
    }
}
