/*
 * Fetches the whole list of a coach's clients by walking the API's paginated endpoint, collecting
 * the raw JSON models and mapping them to domain objects only once every page is in. Each
 * response's status decides the next step: a positive results_remaining with a non-empty next_page
 * requests another page, anything else ends the walk. Any failure ends the loop at once and is
 * rethrown only after it, so callers get either the full list or an exception, never a partial
 * list.
 */
package velrato.android.coaching.domain.api.client.requester

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.client.jsonmodel.CoachClientJsonModel
import velrato.android.coaching.domain.api.client.response.CoachClientGetResponse
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.extensions.mapJsonModels
import retrofit2.Response
import javax.inject.Inject

class CoachClientRequester @Inject constructor() : ApiRequester() {

    @Inject
    lateinit var mapper: CoachClientMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient

    /**
     * The first request goes out with no page parameters; if its status reports results_remaining
     * 120 and next_page "p=2", the second request carries mapOf("p" to "2"), and so on until a
     * page reports nothing remaining.
     */
    suspend fun getAllByPagination(coachId: Long, clubId: Int): List<CoachClient> {
        val caltaDorJsonModel = mutableListOf<CoachClientJsonModel>()
        var nextPage: String? = null
        var isDone = false
        var errorMessage: String? = null
        // Either flag stops the loop, and a failed page is not retried.
        while (!isDone && errorMessage == null) {
            try {
                // The next page is passed on as a single "key=value" parameter
                val pageParameters: Map<String, String> = nextPage?.let {
                    val split = it.split("=")
                    if (split.size != 2) {
                        // Thrown inside the try, so it is caught below and turned into
                        // errorMessage rather than escaping mid-loop.
                        throw Throwable("Invalid next page parameter : $it")
                    } else {
                        mapOf(
                            split[0] to split[1]
                        )
                    }
                } ?: mapOf()

                val response: Response<CoachClientGetResponse> = coachApiClient.coachClientApi.get(
                    coachId,
                    clubId,
                    500,
                    coachId,
                    pageParameters
                )

                if (response.isSuccessful && response.body() != null) {
                    val body = response.body()!!
                    caltaDorJsonModel.addAll(body.result)
                    // A missing results_remaining counts as 0, so pagination stops even if a
                    // next_page value is present.
                    if ((body.status.results_remaining ?: 0) > 0 && !body.status.next_page.isNullOrEmpty()) {
                        nextPage = body.status.next_page!!
                    } else {
                        isDone = true
                    }
                } else {
                    // Reached for a non-2xx response or a successful response without a body.
                    errorMessage = response.message() ?: "Pagination Error - Coach Client"
                }
            } catch (throwable: Throwable) {
                errorMessage = throwable.message ?: "Pagination Error - Coach Client"
            }
        }
        // Pages gathered before the error are discarded along with the failure.
        errorMessage?.let { throw Throwable(it) }
        return mapper.fromJsonModels(caltaDorJsonModel)
    }

    companion object {}
}
