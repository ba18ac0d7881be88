/*
 * Fetches one schedule event by club and event id. The raw response is parsed into JSON models,
 * mapped to domain events, and reduced to the first one.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.model

import velrato.android.aldeno.domain.api.schedule.request.ScheduleDayEventRequestGet
import velrato.android.aldeno.domain.api.schedule.requester.ScheduleRequester
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.model.schedule.ScheduleEventMapper
import rx.Single
import javax.inject.Inject

class ScheduleEventRetrieveInteractor @Inject constructor() {

    /**
     * Both fields are field-injected and must be set before getEvent runs, or lateinit access
     * throws.
     */
    @Inject lateinit var scheduleRequester: ScheduleRequester
    @Inject lateinit var scheduleEventMapper: ScheduleEventMapper

    /**
     * Loads one event of the club with its details; a response without the event fails the Single.
     */
    fun getEvent(eventId: String, clubId: Long): Single<ScheduleEvent> {
        return scheduleRequester.sendRequest(ScheduleDayEventRequestGet(clubId, eventId))
            .map { scheduleRequester.eventDetailResponseParser.parse(it).toList() }
            .flatMap { scheduleEventMapper.fromJsonModels(it) }
            .map { it.first() }
    }
}
