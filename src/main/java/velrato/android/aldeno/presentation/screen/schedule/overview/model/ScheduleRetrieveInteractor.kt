/*
 * Injectable wrapper that forwards a club id and a day range to the schedule requester and returns
 * the raw Retrofit event models.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit
import velrato.android.aldeno.domain.api.schedule.requester.ScheduleRequester
import javax.inject.Inject

/**
 * Loads the club's schedule events between two days (both included) from the server.
 */
class ScheduleRetrieveInteractor @Inject constructor() {

    @Inject lateinit var scheduleRequester: ScheduleRequester

    /**
     * Suspends until the requester returns. Its exceptions are not caught here, so they reach the
     * caller.
     */
    suspend fun retrieveEvents(clubId: Long, start: Timestamp, end: Timestamp): List<SchedeleEventJsonModelRetroFit> {
        return scheduleRequester.retrieveEvents(clubId, start, end)
    }
}
