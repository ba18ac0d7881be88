/*
 * Tells the shared ApiResponseParser to read event detail answers as
 * ScheduleEventDetailApiResponse, whose results are ScheduleEventJsonModel items.
 */
package velrato.android.aldeno.domain.api.schedule.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.aldeno.domain.model.schedule.ScheduleEventJsonModel
import javax.inject.Inject

class ScheduleEventDetailApiResponseParser @Inject constructor() : ApiResponseParser<ScheduleEventDetailApiResponse, ScheduleEventJsonModel>() {

    override val apiResponseType: Class<ScheduleEventDetailApiResponse>
        get() = ScheduleEventDetailApiResponse::class.java
}
