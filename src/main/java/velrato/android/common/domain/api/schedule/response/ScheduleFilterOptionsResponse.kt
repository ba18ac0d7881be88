package velrato.android.common.domain.api.schedule.response

import velrato.android.common.domain.api.schedule.jsonmodel.ScheduleFilterJsonModel

/**
 * Response of the schedule filter options call; the options sit under "result". Read by Moshi.
 */
data class ScheduleFilterOptionsResponse(val result: ScheduleFilterJsonModel?)
