/*
 * Sends the schedule calls through two clients. ApiRequest objects take the Rx ApiRequester path,
 * and events are loaded through Retrofit. retrieveEvents formats both timestamps with the same
 * date pattern, calls the schedule endpoint for the club, and turns a non-success HTTP status into
 * an HttpException.
 */
package velrato.android.aldeno.domain.api.schedule.requester

import retrofit2.HttpException
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.request.ApiRequest
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.schedule.jsonmodel.SchedeleEventJsonModelRetroFit
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.aldeno.domain.api.schedule.response.ScheduleEventDetailApiResponseParser
import javax.inject.Inject
import rx.Single

/**
 * Sends the schedule calls (join, leave, waiting list) of the club schedule and loads its events.
 */
class ScheduleRequester @Inject constructor() : ApiRequester() {

    /**
     * Injected but not read by any method of this class.
     */
    @Inject lateinit var eventDetailResponseParser: ScheduleEventDetailApiResponseParser
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var retrofitApiClient: RetrofitApiClient

    /**
     * Makes the same call as executeApiRequest; both forward to request.
     */
    fun sendRequest(request: ApiRequest): Single<ApiResponse> = request(request)

    fun executeApiRequest(request: ApiRequest): Single<ApiResponse> = request(request)

    /**
     * The club's events from the day of start through the day of end; a failed call throws.
     */
    suspend fun retrieveEvents(clubId: Long, start: Timestamp, end: Timestamp): List<SchedeleEventJsonModelRetroFit> {
        // Both timestamps go through the same formatter and pattern, so the range is sent as two
        // date strings.
        val response = retrofitApiClient.scheduleApi.getScheduleEvents(
            clubId,
            dateFormatter.formatEnglish(DateFormatter.DateFormat._1970_01_01_HYPHENATED, start),
            dateFormatter.formatEnglish(DateFormatter.DateFormat._1970_01_01_HYPHENATED, end)
        )
        // Retrofit returns an error status as a Response rather than throwing, so this check makes
        // a 4xx or 5xx answer throw here.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        // A successful answer with no body, or with no result list, gives an empty list.
        return response.body()?.result ?: emptyList()
    }
}
