/*
 * Tells the shared ApiResponseParser to read schedule answers as ScheduleApiResponse.
 */
package velrato.android.aldeno.domain.api.schedule.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.aldeno.domain.model.schedule.ScheduleJsonModel
import javax.inject.Inject

class ScheduleApiResponseParser @Inject constructor() : ApiResponseParser<ScheduleApiResponse, ScheduleJsonModel>() {

    override val apiResponseType: Class<ScheduleApiResponse>
        get() = ScheduleApiResponse::class.java
}
