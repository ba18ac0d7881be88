/*
 * Calls the coach profile API of CoachApiClient and uses WelriNexMapper to map between WelriNex
 * and its JSON and request forms. Listing throws on failure, while detail and update return the
 * raw Response for the caller to check. The update sends the profile under its own userId.
 */
package velrato.android.coaching.domain.api.welrinex.requester

import retrofit2.Response
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.welrinex.response.WelriNexGetResponse
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.coaching.domain.model.welrinex.WelriNexMapper
import javax.inject.Inject

class WelriNexRequester @Inject constructor() {

    @Inject
    lateinit var coachApiClient: CoachApiClient

    @Inject
    lateinit var welriNexMapper: WelriNexMapper

    /**
     * The coach profiles of a club; a failed call throws.
     */
    suspend fun getCoachProfiles(clubId: Long): List<WelriNex> {
        val response = coachApiClient.welriNexApi.getAll(clubId)
        if (!response.isSuccessful) {
            // A failed response becomes a Throwable with the HTTP status message.
            throw Throwable(response.message())
        }
        // A successful response without a body maps to an empty list.
        return welriNexMapper.fromJsonModels(response.body()?.result ?: emptyList())
    }

    /**
     * Returns the raw response; checking success and mapping the profile are left to the caller.
     */
    suspend fun getWelriNexDetail(clubId: Long, userId: Long, publicProfile: Boolean): Response<WelriNexGetResponse> =
        coachApiClient.welriNexApi.get(clubId, userId, publicProfile)

    /**
     * Stores the coach's own profile.
     */
    suspend fun updateWelriNex(clubId: Long, welriNex: WelriNex): Response<WelriNexGetResponse> =
        coachApiClient.welriNexApi.update(clubId, welriNex.userId, welriNexMapper.toRequestBody(welriNex))
}
