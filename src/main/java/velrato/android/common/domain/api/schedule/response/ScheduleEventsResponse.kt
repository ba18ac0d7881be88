package velrato.android.common.domain.api.schedule.response

import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit

/**
 * Response of the schedule events call; the events sit under "result". Read by Moshi.
 */
data class ScheduleEventsResponse(val result: List<SchedeleEventJsonModelRetroFit>?)
