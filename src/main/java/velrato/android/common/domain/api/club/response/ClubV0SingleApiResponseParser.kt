/*
 * Names ClubV0SingleApiResponse as the class the shared ApiResponseParser reads, so a single-club
 * answer comes out as ClubV0JsonModel items.
 */
package velrato.android.common.domain.api.club.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import javax.inject.Inject

class ClubV0SingleApiResponseParser @Inject constructor() : ApiResponseParser<ClubV0SingleApiResponse, ClubV0JsonModel>() {

    override val apiResponseType: Class<ClubV0SingleApiResponse>
        get() = ClubV0SingleApiResponse::class.java
}
