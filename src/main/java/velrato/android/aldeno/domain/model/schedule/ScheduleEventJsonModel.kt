/*
 * Holds one schedule event in its JSON form, filled and written by
 * ScheduleEventJsonModel$$JsonObjectMapper. Each property starts at a default that stays in place
 * when its key is missing from the input: 0, false, an empty string, an empty instructor list or
 * null. Several yes/no values, such as deleted, joined and joinable, are kept as ints here.
 */
package velrato.android.aldeno.domain.model.schedule

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class ScheduleEventJsonModel : JsonModel {

    @JsonField
    var activityId = 0

    @JsonField
    var attendees = 0

    /**
     * Stays null, not 0, when the key is absent or JSON null, so callers can tell a missing value
     * from zero.
     */
    @JsonField
    var bookableBeforeDuration: Int? = null

    @JsonField
    var bookableFromTimestamp = 0

    @JsonField
    var canJoinWaitingList = false

    @JsonField
    var cancelBeforeDuration = 0

    /**
     * Non-null: a JSON null for cancel_time_msg leaves the current value in place rather than
     * clearing it.
     */
    @JsonField
    var cancelTimeMsg: String = ""

    @JsonField
    var classLocation: String? = ""

    @JsonField
    var covid19BookingWarningEnabled = false

    @JsonField
    var deleted = 0

    @JsonField
    var description: String? = ""

    @JsonField
    var enoughCredits = false

    @JsonField
    var eventEnd = 0

    @JsonField
    var eventId: String = ""

    @JsonField
    var eventStart = 0

    @JsonField
    var externalLink: ScheduleEventLinkJsonModel? = null

    @JsonField(name = ["is_full"])
    var isFull = false

    @JsonField(name = ["is_instructor_pic"])
    var isInstructorPic = false

    @JsonField
    var hideFromClientView = 0

    @JsonField
    var hideParticipantsAmount = 0

    @JsonField
    var instructorId = 0

    @JsonField
    var instructorMemberId = 0

    @JsonField
    var instructorName: String = ""

    @JsonField
    var instructorPic: String = ""

    /**
     * Replaced whole by each parsed instructors array; a missing key leaves this empty list.
     */
    @JsonField
    var instructors: List<InstructorJsonModel> = emptyList()

    @JsonField
    var joinable = 0

    @JsonField
    var joined = 0

    @JsonField
    var maxAttendees = 0

    @JsonField
    var onlyManagersBookMembers = 0

    @JsonField(name = ["is_refundable"])
    var isRefundable = false

    @JsonField
    var scheduleId = 0

    @JsonField
    var secondInstructorName: String = ""

    @JsonField
    var serviceCost = 0

    @JsonField
    var serviceName: String = ""

    @JsonField(name = ["is_too_late"])
    var isTooLate = false
}
