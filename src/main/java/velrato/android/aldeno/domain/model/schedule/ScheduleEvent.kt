/*
 * Models one class occurrence in a schedule and reduces its flags and times to a single
 * ScheduleEventState for display. getEventState checks conditions in a fixed order, with
 * isTooLateToBook and hasEnded supplying its time-based tests. All of these are measured against
 * Timestamp.now() at call time, so the result can change between calls without any field changing.
 * The four activity fields are filled from activityDefinition when the object is built.
 */
package velrato.android.aldeno.domain.model.schedule

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import java.io.Serializable
import java.util.concurrent.TimeUnit

/**
 * Most properties are var, so a caller can change one and ask for the state again; the generated
 * equals, hashCode and copy cover only these constructor properties.
 */
data class ScheduleEvent(
    var activityDefinition: ActivityDefinition?,
    var eventId: String,
    var attendees: Int,
    var bookableFromTimestamp: Timestamp?,
    var bookableBeforeStartInSeconds: Int?,
    var classLocation: String?,
    var classLocationId: String?,
    var classDescription: String?,
    var enoughCredits: Boolean,
    var eventStart: Timestamp,
    var eventEnd: Timestamp,
    var hideParticipantsAmount: Boolean,
    var isFull: Boolean,
    var hasInstructorImage: Boolean,
    var maxAttendees: Int?,
    var onlyManagersBookMembers: Boolean,
    var serviceCost: Int?,
    var serviceName: String?,
    var tooLateToBook: Boolean?,
    var joined: Boolean,
    var canJoinWaitingList: Boolean,
    var joinable: Boolean,
    var deleted: Boolean,
    var hideFromClientView: Boolean,
    var cancelBeforeDuration: Timestamp?,
    var cancelTimeMessage: String?,
    var refundable: Boolean,
    var scheduleId: Int,
    var instructors: List<Instructor>,
    val externalLink: ExternalLink?,
    val covid19BookingWarningEnabled: Boolean,
    var hasHeartRateData: Boolean = false
) : Serializable {

    /**
     * Body properties are computed once at construction, so reassigning activityDefinition later
     * leaves these four values unchanged; they are also left out of equals, hashCode and copy.
     */
    var activityName: String? = activityDefinition?.name
    var activityDifficulty: Difficulty? = activityDefinition?.difficulty
    var activityDescription: String? = activityDefinition?.stillId
    var activityIdentifier: String? = activityDefinition?.youtubeId

    class Instructor(
        val instructorId: Long,
        val name: String,
        val picture: String
    ) : Serializable

    class ExternalLink(
        val title: String,
        val url: String,
        val openInBrowser: Boolean
    ) : Serializable

    /**
     * Branches are tried top to bottom and the first match wins, so a past or non-joinable event
     * is NOT_BOOKABLE even when joined. Within the joined case, heart-rate data outranks timing,
     * and timing outranks the cancellation rules.
     */
    fun getEventState(isPast: Boolean): ScheduleEventState {
        return when {
            isPast -> {
                ScheduleEventState.NOT_BOOKABLE
            }
            !joinable -> {
                ScheduleEventState.NOT_BOOKABLE
            }
            isTooLateToBook() && !joined -> {
                ScheduleEventState.TOO_LATE_TO_BOOK
            }
            joined -> {
                val nowInSeconds = Timestamp.now().toSeconds()
                when {
                    hasHeartRateData -> ScheduleEventState.COMPLETED_WITH_HEART_RATE
                    // At exactly the end second the event is neither in progress nor ended,
                    // because hasEnded needs now to be strictly past eventEnd.
                    !isPast && nowInSeconds >= eventStart.toSeconds() && nowInSeconds < eventEnd.toSeconds() -> ScheduleEventState.IN_PROGRESS
                    !isPast && hasEnded() -> ScheduleEventState.COMPLETED
                    // Reaching this line requires serviceCost to be non-null, and the next line
                    // requires tooLateToBook to be non-null; a null in either throws
                    // NullPointerException.
                    !refundable && serviceCost!! == 0 -> ScheduleEventState.NOT_CANCELABLE
                    tooLateToBook!! -> ScheduleEventState.NOT_CANCELABLE
                    isTooLateToBook() -> ScheduleEventState.TOO_LATE_TO_CANCEL
                    !cancelTimeMessage.isNullOrEmpty() && serviceCost!! > 0 -> ScheduleEventState.BOOKED_LIMITED_CANCEL_TIME
                    else -> ScheduleEventState.BOOKED
                }
            }
            // Only events that are not joined reach here, and for them bookableFromTimestamp must
            // be non-null.
            bookableFromTimestamp!!.isAfter(Timestamp.now()) -> {
                ScheduleEventState.TOO_EARLY_TO_BOOK
            }
            isFull -> {
                // When the waiting list cannot be joined, the ON_WAITING_LIST variant is returned
                // straight from the function; the two branches below repeat this pattern.
                if (!canJoinWaitingList) {
                    return ScheduleEventState.ON_WAITING_LIST_FULL
                }
                ScheduleEventState.FULL
            }
            !enoughCredits -> {
                if (!canJoinWaitingList) {
                    return ScheduleEventState.ON_WAITING_LIST_NOT_ENOUGH_CREDITS
                }
                ScheduleEventState.NOT_ENOUGH_CREDITS
            }
            else -> {
                if (!canJoinWaitingList) {
                    return ScheduleEventState.ON_WAITING_LIST_BOOKABLE
                }
                ScheduleEventState.BOOKABLE
            }
        }
    }

    /**
     * The stored tooLateToBook flag decides the result, with null counting as true, except for one
     * override that reports false. For example, take eventStart 10:00,
     * bookableBeforeStartInSeconds 600 and now 09:55. Then 09:50 is before now, so with 3
     * attendees and the event not ended, the result is false whatever the flag says.
     */
    fun isTooLateToBook(): Boolean {
        when (bookableBeforeStartInSeconds) {
            null -> {}
            else -> {
                val hasBookableBeforeStartInSeconds = bookableBeforeStartInSeconds?.let { true } ?: false
                val isEventTooLateToBook =
                    eventStart.toSeconds() - bookableBeforeStartInSeconds!! < Timestamp.now().toSeconds()
                when {
                    // A running event that already has attendees stays bookable
                    hasBookableBeforeStartInSeconds && bookableBeforeStartInSeconds!! > 0 && attendees > 0 && isEventTooLateToBook && !hasEnded() -> {
                        return false
                    }
                }
            }
        }
        val value = tooLateToBook ?: true
        return value
    }

    /**
     * The comparison is strictly greater, so the event counts as ended only once the current
     * second is past its end second.
     */
    fun hasEnded(): Boolean {
        return Timestamp.now().toSeconds() > eventEnd.toSeconds()
    }

    /**
     * For example, an event from 10:00 to 11:30 yields 5,400,000 milliseconds.
     */
    fun getDuration(): Duration {
        val eventDuration = eventEnd.toMillis() - eventStart.toMillis()
        return Duration(eventDuration, TimeUnit.MILLISECONDS)
    }

    /**
     * Lists every constructor property in declaration order; the four activity fields from the
     * class body are not included.
     */
    override fun toString(): String {
        return "ScheduleEvent(" +
                "activityDefinition=$activityDefinition, " +
                "eventId=$eventId, " +
                "attendees=$attendees, " +
                "bookableFromTimestamp=$bookableFromTimestamp, " +
                "bookableBeforeStartInSeconds=$bookableBeforeStartInSeconds, " +
                "classLocation=$classLocation, " +
                "classLocationId=$classLocationId, " +
                "classDescription=$classDescription, " +
                "enoughCredits=$enoughCredits, " +
                "eventStart=$eventStart, " +
                "eventEnd=$eventEnd, " +
                "hideParticipantsAmount=$hideParticipantsAmount, " +
                "isFull=$isFull, " +
                "hasInstructorImage=$hasInstructorImage, " +
                "maxAttendees=$maxAttendees, " +
                "onlyManagersBookMembers=$onlyManagersBookMembers, " +
                "serviceCost=$serviceCost, " +
                "serviceName=$serviceName, " +
                "tooLateToBook=$tooLateToBook, " +
                "joined=$joined, " +
                "canJoinWaitingList=$canJoinWaitingList, " +
                "joinable=$joinable, " +
                "deleted=$deleted, " +
                "hideFromClientView=$hideFromClientView, " +
                "cancelBeforeDuration=$cancelBeforeDuration, " +
                "cancelTimeMessage=$cancelTimeMessage, " +
                "refundable=$refundable, " +
                "scheduleId=$scheduleId, " +
                "instructors=$instructors, " +
                "externalLink=$externalLink, " +
                "covid19BookingWarningEnabled=$covid19BookingWarningEnabled, " +
                "hasHeartRateData=$hasHeartRateData" +
                ")"
    }
}
