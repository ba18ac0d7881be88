/*
 * Names ClubV1ApiResponse as the class the shared ApiResponseParser reads, so v1 club answers come
 * out as ClubV1JsonModel items.
 */
package velrato.android.common.domain.api.club.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import javax.inject.Inject

class ClubV1ApiResponseParser @Inject constructor() : ApiResponseParser<ClubV1ApiResponse, ClubV1JsonModel>() {

    override val apiResponseType: Class<ClubV1ApiResponse>
        get() = ClubV1ApiResponse::class.java
}
