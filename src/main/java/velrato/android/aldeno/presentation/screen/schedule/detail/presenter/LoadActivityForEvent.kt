/*
 * Looks up the activity tied to a schedule event for the current user and stores it in the given
 * reference rather than returning it.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent

import kotlin.jvm.internal.Ref

suspend fun ScheduleEventDetailPresenter.loadActivityForEvent(
    activity: Ref.ObjectRef<Activity?>,
    event: ScheduleEvent
) {
    activity.element = activityRepository.findByEventId(event.eventId, userDetails.userId)
}
