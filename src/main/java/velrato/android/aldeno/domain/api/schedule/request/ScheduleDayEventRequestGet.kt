/*
 * Builds the version 0 GET path for a club's events, either the events of one day or the details
 * of one event by guid, with an optional schedule_id query parameter.
 */
package velrato.android.aldeno.domain.api.schedule.request

import android.net.Uri

import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter

class ScheduleDayEventRequestGet(val clubId: Long, val eventGuid: String?) : ApiRequestGet() {

    val date: Timestamp? = null
    val scheduleId: Long? = null

    override fun getPath(): String {
        var uriBuilder: Uri.Builder
        val formatter = DateFormatter()
        // The date branch takes priority, so eventGuid is only used when date is null.
        if (date != null) {
            val dateString = formatter.formatEnglish(DateFormatter.DateFormat._1970_01_01_SLASHED, date)
            uriBuilder = Uri.parse("club/%s/event/%s".format(clubId, dateString)).buildUpon()
        } else {
            // A null eventGuid is formatted into the path as the text null, since %s prints null
            // that way.
            uriBuilder = Uri.parse("club/%s/event/%s/details".format(clubId, eventGuid)).buildUpon()
        }
        // The parameter is appended only when scheduleId is set, e.g. 12 gives the query
        // ?schedule_id=12.
        if (scheduleId != null) {
            uriBuilder.appendQueryParameter("schedule_id", scheduleId.toString())
        }
        return uriBuilder.build().toString()
    }

    override val apiVersion: ApiRequest.Version
        get() {
        return ApiRequest.Version.V0
    }
}
