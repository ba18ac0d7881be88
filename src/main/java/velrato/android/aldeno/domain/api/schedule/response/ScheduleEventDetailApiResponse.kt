/*
 * Response holding at most one schedule event under result, exposed to the base type as a list.
 */
package velrato.android.aldeno.domain.api.schedule.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.aldeno.domain.model.schedule.ScheduleEventJsonModel

@JsonObject
class ScheduleEventDetailApiResponse : BaseApiResponse<ScheduleEventJsonModel>() {
    @JsonField
    var result: ScheduleEventJsonModel? = null
    /**
     * Builds a new list on each read: one element when result is set, empty otherwise.
     */
    override val results: List<ScheduleEventJsonModel>
        get() {
            val list = ArrayList<ScheduleEventJsonModel>()
            if (result != null) {
                list.add(result!!)
            }
            return list
        }
}
