/*
 * Holds one club membership of a user as read from the API; its mapper binds these properties to
 * snake_case keys, with the Long ids defaulting to 0 and the other fields to null.
 */
package velrato.android.common.domain.api.user.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * JSON model of a user's club membership in the API.
 */
@JsonObject
class UserClubMemberJsonModel : JsonModel {

    @JsonField var memberId: Long = 0
    @JsonField var externalMemberId: String? = null
    @JsonField var ownMemberId: String? = null
    @JsonField var memberPro: Boolean? = null
    @JsonField var clubId: Long = 0
    @JsonField var superClubId: Long = 0
}
