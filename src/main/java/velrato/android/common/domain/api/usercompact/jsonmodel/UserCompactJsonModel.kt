/*
 * Holds a compact user record that LoganSquare maps from the JSON keys user_id, is_online,
 * user_displayname and user_avatar.
 */
package velrato.android.common.domain.api.usercompact.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * Every field has a default, so a no-argument instance is user 0, offline, with empty strings.
 */
@JsonObject
class UserCompactJsonModel(
    @JsonField(name = ["user_id"])
    var userId: Int = 0,
    @JsonField(name = ["is_online"])
    var isOnline: Boolean = false,
    @JsonField(name = ["user_displayname"])
    var displayName: String = "",
    @JsonField(name = ["user_avatar"])
    var avatar: String = "",
) : JsonModel
