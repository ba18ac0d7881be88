/*
 * Holds the schedule events answer; a missing or null "result" reads as a new empty list through
 * results.
 */
package velrato.android.aldeno.domain.api.schedule.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.schedule.ScheduleEventJsonModel

@JsonObject
class ScheduleEventApiResponse : BaseApiResponse<ScheduleEventJsonModel>() {
    @JsonField
    var result: List<ScheduleEventJsonModel>? = null

    override val results: List<ScheduleEventJsonModel>
        get() = result ?: ArrayList()
}
