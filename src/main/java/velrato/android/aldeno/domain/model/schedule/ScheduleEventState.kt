/*
 * Lists the states a schedule event can be in for the member, from not bookable and the booking
 * windows through full, waiting list and cancel limits to in progress and completed.
 */
package velrato.android.aldeno.domain.model.schedule

/**
 * What the member can do with a schedule event right now; see ScheduleEvent.getEventState.
 */
enum class ScheduleEventState {
    NOT_BOOKABLE,
    TOO_EARLY_TO_BOOK,
    TOO_LATE_TO_BOOK,
    BOOKABLE,
    FULL,
    NOT_ENOUGH_CREDITS,
    ON_WAITING_LIST_BOOKABLE,
    ON_WAITING_LIST_FULL,
    ON_WAITING_LIST_NOT_ENOUGH_CREDITS,
    BOOKED,
    BOOKED_LIMITED_CANCEL_TIME,
    NOT_CANCELABLE,
    TOO_LATE_TO_CANCEL,
    IN_PROGRESS,
    COMPLETED,
    COMPLETED_WITH_HEART_RATE
}
