package velrato.android.aldeno.domain.api.schedule.requester

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventDetailApiResponseParser
import javax.inject.Inject
import rx.Single

/**
 * Sends the schedule calls (join, leave, waiting list) of the club schedule.
 */
class ScheduleRequester @Inject constructor() : ApiRequester() {

    @Inject lateinit var eventDetailResponseParser: ScheduleEventDetailApiResponseParser
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    fun sendRequest(request: ApiRequest): Single<ApiResponse> = request(request)

    fun executeApiRequest(request: ApiRequest): Single<ApiResponse> = request(request)
}
