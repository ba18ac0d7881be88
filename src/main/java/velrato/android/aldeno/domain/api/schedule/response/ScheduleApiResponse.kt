/*
 * Holds the schedule answer; a missing or null "result" reads as a new empty list through results.
 */
package velrato.android.aldeno.domain.api.schedule.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.schedule.ScheduleJsonModel

@JsonObject
class ScheduleApiResponse : BaseApiResponse<ScheduleJsonModel>() {
    @JsonField
    var result: List<ScheduleJsonModel>? = null

    override val results: List<ScheduleJsonModel>
        get() = result ?: ArrayList()
}
