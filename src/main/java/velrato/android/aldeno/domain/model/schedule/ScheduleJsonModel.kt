/*
 * Holds one schedule entry for LoganSquare JSON mapping; scheduleId uses the "schedule_id" key and
 * the other properties use their own names.
 */
package velrato.android.aldeno.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ScheduleJsonModel : JsonModel {

    @JsonField
    var name = ""

    @JsonField(name = ["schedule_id"])
    var scheduleId: Long = 0

    @JsonField
    var deleted: Int = 0

    @JsonField
    var order: Int = 0
}
