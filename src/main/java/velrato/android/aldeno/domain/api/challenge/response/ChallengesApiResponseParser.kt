/*
 * Supplies ChallengesApiResponse as the response class to the inherited ApiResponseParser, whose
 * items are ChallengeJsonModel, and it is built through its no-argument @Inject constructor.
 */
package velrato.android.aldeno.domain.api.challenge.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.aldeno.domain.model.challenge.ChallengeJsonModel
import javax.inject.Inject

class ChallengesApiResponseParser @Inject constructor() : ApiResponseParser<ChallengesApiResponse, ChallengeJsonModel>() {

    override val apiResponseType: Class<ChallengesApiResponse>
        get() = ChallengesApiResponse::class.java
}
