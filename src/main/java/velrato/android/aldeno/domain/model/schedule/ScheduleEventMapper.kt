/*
 * Turns schedule event JSON models into ScheduleEvent domain objects. Each event is joined with
 * the activity definition whose remote id matches its activity id. The definitions for a whole
 * list come from one ActivityDefinitionRepository.findAllByIds call and are then matched in
 * memory. The suspend function handles the Retrofit models, and fromJsonModels returns an rx
 * Single for the LoganSquare models.
 */
package velrato.android.aldeno.domain.model.schedule

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.DispatchingFunc1
import velrato.android.common.data.Mapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit
import velrato.android.common.extensions.runSingleAsync
import velrato.android.logging.Logger

import javax.inject.Inject
import rx.Single

class ScheduleEventMapper @Inject constructor() : Mapper() {

    /**
     * Field-injected, so it is set only after the injector has run on this instance; calling
     * either mapping method before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    suspend fun fromJsonModelAndActivityDefinitionRetroFit(jsonModels: List<SchedeleEventJsonModelRetroFit>): List<ScheduleEvent> {
        // Returns before the repository is touched, so an empty list costs no query.
        if (jsonModels.isEmpty()) return emptyList()
        // One id per event, duplicates included.
        val activityIds = jsonModels.map { it.activity_id.toLong() }
        val activityDefinitions = activityDefinitionRepository.findAllByIds(activityIds).runSingleAsync()

        val scheduleEvents = mutableListOf<ScheduleEvent>()

        // The lambda always returns a ScheduleEvent, so mapNotNullTo drops nothing: the output has
        // one event per input model, in input order.
        jsonModels.mapNotNullTo(scheduleEvents) { currentModel ->
            val activityDefinition = activityDefinitions.find { it.remoteId.toInt() == currentModel.activity_id }
            // A missing definition is only logged; the event is still built, with
            // activityDefinition null.
            if (activityDefinition == null) {
                Logger.logWithLoggerTag("Activity definition not found for eventId: ${currentModel.event_id}")
            }

            // Int flags become booleans by comparison with 1, so joined = 1 gives true and 0 or 2
            // give false, while hideFromClientView passes on as the raw int. Second counts,
            // cancel_before_duration included, go through Timestamp.Factory.fromSeconds, so
            // event_end = 3600 becomes the Timestamp for 3600 seconds.
            ScheduleEvent(
                activityDefinition = activityDefinition,
                eventId = currentModel.event_id,
                attendees = currentModel.attendees,
                bookableFromTimestamp = Timestamp.Factory.fromSeconds(currentModel.bookable_from_timestamp),
                bookableBeforeStartInSeconds = currentModel.bookable_before_duration,
                classLocation = currentModel.class_location,
                classLocationId = currentModel.class_location_id,
                classDescription = currentModel.description,
                enoughCredits = currentModel.enough_credits,
                eventStart = Timestamp.Factory.fromSeconds(currentModel.event_start),
                eventEnd = Timestamp.Factory.fromSeconds(currentModel.event_end),
                hideParticipantsAmount = currentModel.hide_participants_amount == 1,
                isFull = currentModel.is_full,
                hasInstructorImage = currentModel.is_instructor_pic,
                maxAttendees = currentModel.max_attendees,
                onlyManagersBookMembers = currentModel.only_managers_book_members == 1,
                serviceCost = currentModel.service_cost,
                serviceName = currentModel.service_name,
                tooLateToBook = currentModel.too_late,
                joined = currentModel.joined == 1,
                canJoinWaitingList = currentModel.can_join_waiting_list,
                joinable = currentModel.joinable == 1,
                deleted = currentModel.deleted == 1,
                hideFromClientView = currentModel.hide_from_client_view,
                cancelBeforeDuration = Timestamp.Factory.fromSeconds(currentModel.cancel_before_duration),
                cancelTimeMessage = currentModel.cancel_time_msg,
                refundable = currentModel.is_refundable,
                scheduleId = currentModel.schedule_id,
                instructors = currentModel.instructors.map { instructor ->
                    ScheduleEvent.Instructor(
                        instructorId = instructor.member_id,
                        name = instructor.name,
                        picture = instructor.picture
                    )
                },
                externalLink = currentModel.external_link?.let { externalLink ->
                    ScheduleEvent.ExternalLink(
                        title = externalLink.title,
                        url = externalLink.url,
                        openInBrowser = externalLink.open_in_browser
                    )
                },
                covid19BookingWarningEnabled = currentModel.covid19_booking_warning_enabled,
            )
        }

        return scheduleEvents
    }

    /**
     * The same mapping for events read by the legacy JSON parser (the event detail call); the
     * definitions load in one query and each event is joined with its definition by id.
     */
    @Suppress("UNCHECKED_CAST")
    fun fromJsonModels(jsonModels: List<ScheduleEventJsonModel>): Single<List<ScheduleEvent>> {
        // Ids come from activityId. The returned Single emits the mapped list once the
        // repository's Single emits, and the suppression covers the unchecked cast of the
        // DispatchingFunc1 result.
        return activityDefinitionRepository.findAllByIds(jsonModels.map { it.activityId.toLong() })
            .map { DispatchingFunc1(jsonModels, this, 7).call(it) as List<ScheduleEvent> }
    }
}
