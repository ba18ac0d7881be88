/*
 * Holds an event's link: a title, a URL and the is_visible_before_booking flag, which default to
 * empty strings and false.
 */
package velrato.android.aldeno.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ScheduleEventLinkJsonModel : JsonModel {

    @JsonField
    var title: String = ""

    @JsonField
    var url: String = ""

    @JsonField(name = ["is_visible_before_booking"])
    var isVisibleBeforeBooking = false
}
