package velrato.android.aldeno.presentation.screen.schedule.detail.model

import velrato.android.aldeno.domain.api.schedule.requester.ScheduleRequester
import velrato.android.aldeno.domain.model.schedule.ScheduleEventMapper
import javax.inject.Inject

/**
 * Only carries the injected requester and mapper; both are lateinit and throw if read before
 * injection.
 */
class ScheduleEventRetrieveInteractor @Inject constructor() {

    @Inject lateinit var scheduleRequester: ScheduleRequester
    @Inject lateinit var scheduleEventMapper: ScheduleEventMapper
}
