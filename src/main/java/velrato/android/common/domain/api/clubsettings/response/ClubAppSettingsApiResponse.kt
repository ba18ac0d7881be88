/*
 * Holds the app settings of the clubs read from an API answer and hands them to the base response
 * as results.
 */
package velrato.android.common.domain.api.clubsettings.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.clubsettings.jsonmodel.ClubAppSettingsJsonModel

/** The "result" list of the response; read through its hand-written JsonObjectMapper. */
@JsonObject
class ClubAppSettingsApiResponse : BaseApiResponse<ClubAppSettingsJsonModel>() {
    @JsonField
    var result: MutableList<ClubAppSettingsJsonModel> = mutableListOf()

    /**
     * This returns the result list itself, so it is empty, not null, when the answer had no
     * "result" key.
     */
    override val results: List<ClubAppSettingsJsonModel>
        get() = result
}
