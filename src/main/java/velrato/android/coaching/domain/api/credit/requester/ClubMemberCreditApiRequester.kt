/*
 * Calls the credit API of CoachApiClient for a club member and converts between domain types and
 * the wire format. Timestamps go out in seconds, history comes back mapped to domain items, and
 * the other calls return the raw Response. The mappers and the client are field-injected and must
 * be set before any call.
 */
package velrato.android.coaching.domain.api.credit.requester

import okhttp3.ResponseBody
import retrofit2.Response
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.api.credit.requestbody.ClubMemberCreditChangeRequestBody
import velrato.android.coaching.domain.api.credit.response.ClubMemberCreditGetResponse
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItemMapper
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.mapResponseList
import javax.inject.Inject

class ClubMemberCreditApiRequester @Inject constructor() {

    @Inject
    lateinit var clubMemberCreditMapper: ClubMemberCreditMapper

    @Inject
    lateinit var clubMemberCreditHistoryItemMapper: ClubMemberCreditHistoryItemMapper

    @Inject
    lateinit var coachApiClient: CoachApiClient

    /**
     * Returns the raw response; checking success and mapping the credits are left to the caller.
     */
    suspend fun getCredits(clubId: Long, memberId: Long): Response<ClubMemberCreditGetResponse> =
        coachApiClient.clubMemberCreditApi.getCredits(clubId, memberId)

    /**
     * The credit changes of one service since fromDate; a failed call throws.
     */
    suspend fun getCreditHistory(clubId: Long, memberId: Long, serviceType: String, fromDate: Timestamp): List<ClubMemberCreditHistoryItem> {
        // The API takes seconds, so fromDate is converted here.
        val response = coachApiClient.clubMemberCreditApi.getHistory(clubId, memberId, serviceType, fromDate.toSeconds())
        if (!response.isSuccessful) {
            // A failed response becomes a Throwable with the HTTP status message instead of an
            // empty list.
            throw Throwable(response.message())
        }
        // mapResponseList turns the result items into domain items with the history mapper.
        return response.mapResponseList(clubMemberCreditHistoryItemMapper)
    }

    /**
     * The club, member and service all come from the credit itself. A null date is sent as a null
     * timestamp; any other date goes out in seconds. For example, a change of -2 with no date
     * sends change -2 and timestamp null.
     */
    suspend fun modifyCredit(credit: ClubMemberCredit, creditChange: Int, description: String, date: Timestamp?): Response<ResponseBody> =
        coachApiClient.clubMemberCreditApi.modify(
            credit.clubId,
            credit.memberId,
            credit.serviceType,
            ClubMemberCreditChangeRequestBody(creditChange, description, date?.toSeconds())
        )
}
