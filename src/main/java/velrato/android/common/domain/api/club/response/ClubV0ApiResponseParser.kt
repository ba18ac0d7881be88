/*
 * Supplies ClubV0ApiResponse as the response class for the generic ApiResponseParser, which yields
 * ClubV0JsonModel items.
 */
package velrato.android.common.domain.api.club.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import javax.inject.Inject

class ClubV0ApiResponseParser @Inject constructor() : ApiResponseParser<ClubV0ApiResponse, ClubV0JsonModel>() {

    override val apiResponseType: Class<ClubV0ApiResponse>
        get() = ClubV0ApiResponse::class.java
}
