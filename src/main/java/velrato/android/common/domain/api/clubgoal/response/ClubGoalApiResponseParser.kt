/*
 * Names ClubGoalApiResponse as the class the shared ApiResponseParser reads, so the answer comes
 * out as ClubGoalJsonModel items.
 */
package velrato.android.common.domain.api.clubgoal.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.clubgoal.ClubGoalJsonModel
import javax.inject.Inject

class ClubGoalApiResponseParser @Inject constructor() : ApiResponseParser<ClubGoalApiResponse, ClubGoalJsonModel>() {

    override val apiResponseType: Class<ClubGoalApiResponse>
        get() = ClubGoalApiResponse::class.java
}
