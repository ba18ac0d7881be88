/*
 * Describes a GET request for club schedules.
 */
package velrato.android.aldeno.domain.api.schedule.request

import android.net.Uri

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet

class ScheduleRequestGet : ApiRequestGet() {

    override fun getPath(): String {
        // The club id is the constant 0L, so the path is always club/0/schedules.
        val path = "club/%s/schedules".format(0L)
        return Uri.parse(path).toString()
    }

}
