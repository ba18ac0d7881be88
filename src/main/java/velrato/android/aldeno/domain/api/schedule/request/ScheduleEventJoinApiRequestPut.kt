/*
 * Describes a PUT request that joins the event with the given guid in the given club, using the
 * supplied join body as the JSON payload.
 */
package velrato.android.aldeno.domain.api.schedule.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.aldeno.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody

import org.json.JSONObject

class ScheduleEventJoinApiRequestPut(val eventGuid: String, val clubId: Long, val payload: ScheduleEventJoinRequestBody) :
    ApiRequestPut() {

    override fun getPath(): String {
        // clubId fills the first %s and eventGuid the second, e.g. club 7 and guid abc give
        // club/7/event/abc/join.
        return "club/%s/event/%s/join".format(clubId, eventGuid)
    }

    override val jsonBody: JSONObject
        get() {
        return payload
    }
}
