/*
 * Tells the shared ApiResponseParser to read schedule event answers as ScheduleEventApiResponse.
 */
package velrato.android.aldeno.domain.api.schedule.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.aldeno.domain.model.schedule.ScheduleEventJsonModel
import javax.inject.Inject

class ScheduleEventApiResponseParser @Inject constructor() : ApiResponseParser<ScheduleEventApiResponse, ScheduleEventJsonModel>() {

    override val apiResponseType: Class<ScheduleEventApiResponse>
        get() = ScheduleEventApiResponse::class.java
}
