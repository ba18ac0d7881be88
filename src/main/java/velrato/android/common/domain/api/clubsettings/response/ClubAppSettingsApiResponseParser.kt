/*
 * Names ClubAppSettingsApiResponse as the class the shared ApiResponseParser reads, so the answer
 * comes out as ClubAppSettingsJsonModel items.
 */
package velrato.android.common.domain.api.clubsettings.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel
import javax.inject.Inject

class ClubAppSettingsApiResponseParser @Inject constructor() : ApiResponseParser<ClubAppSettingsApiResponse, ClubAppSettingsJsonModel>() {

    override val apiResponseType: Class<ClubAppSettingsApiResponse>
        get() = ClubAppSettingsApiResponse::class.java
}
