/*
 * Holds one user's public profile as sent by the API: identity, avatar and cover images, location,
 * social state and activity totals. A hand-written mapper reads and writes its JSON under
 * snake_case keys.
 */
package velrato.android.common.domain.api.userprofile.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class UserProfileJsonModel : JsonModel {
    @JsonField
    var proLevel: Int = 0

    @JsonField
    var likeCount: Int = 0

    @JsonField
    var privacyContact: Boolean = false

    /**
     * The four Long? statistics stay null when the JSON gives null, so a missing value is not
     * confused with 0.
     */
    @JsonField
    var totalKcal: Long? = null

    @JsonField
    var totalMinutes: Long? = null

    @JsonField
    var totalKm: Long? = null

    @JsonField
    var fitnessPoints: Long? = null

    @JsonField
    var userLiked: Boolean = false

    @JsonField
    var userFollowing: Boolean = false

    @JsonField
    var userId: Int = 0

    /**
     * Only this field names its JSON key in the annotation; the mapper reads and writes the same
     * is_online key.
     */
    @JsonField(name = arrayOf("is_online"))
    var online: Boolean = false

    /**
     * String properties start empty, so a profile whose JSON lacks these keys reads as empty text
     * rather than null.
     */
    @JsonField
    var userDisplayName: String = ""

    @JsonField
    var userAvatar: String = ""

    @JsonField
    var coverPhoto: String = ""

    @JsonField
    var gender: String = ""

    @JsonField
    var country: String = ""

    @JsonField
    var city: String = ""
}
