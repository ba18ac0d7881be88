/*
 * JSON body for the event join, leave and waiting list requests, always setting send_email to 1
 * along with an optional reason.
 */
package velrato.android.aldeno.domain.api.schedule.requestbody

import velrato.android.common.domain.api.JsonObject

class ScheduleEventJoinRequestBody @JvmOverloads constructor(reason: String? = null) : JsonObject() {

    init {
        put("send_email", 1)
        put("reason", reason)
    }
}
