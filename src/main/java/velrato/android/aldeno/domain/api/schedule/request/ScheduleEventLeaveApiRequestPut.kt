/*
 * Describes a PUT request that leaves the event with the given guid in the given club. It reuses
 * the join body type as its JSON payload.
 */
package velrato.android.aldeno.domain.api.schedule.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.aldeno.domain.api.schedule.requestbody.ScheduleEventJoinRequestBody

import org.json.JSONObject

class ScheduleEventLeaveApiRequestPut(val eventGuid: String, val clubId: Long, val payload: ScheduleEventJoinRequestBody) :
    ApiRequestPut() {

    override fun getPath(): String {
        // For example, club 7 and guid abc give club/7/event/abc/leave.
        return "club/%s/event/%s/leave".format(clubId, eventGuid)
    }

    override val jsonBody: JSONObject
        get() {
        return payload
    }
}
