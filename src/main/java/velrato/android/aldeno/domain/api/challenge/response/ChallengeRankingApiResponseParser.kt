/*
 * Tells the shared ApiResponseParser to read challenge ranking answers as
 * ChallengeRankingApiResponse, whose results are ChallengeRankingJsonModel items.
 */
package velrato.android.aldeno.domain.api.challenge.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.aldeno.domain.model.challengeranking.ChallengeRankingJsonModel
import javax.inject.Inject

class ChallengeRankingApiResponseParser @Inject constructor() : ApiResponseParser<ChallengeRankingApiResponse, ChallengeRankingJsonModel>() {

    override val apiResponseType: Class<ChallengeRankingApiResponse>
        get() = ChallengeRankingApiResponse::class.java
}
