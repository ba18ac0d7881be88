/*
 * Holds one group as parsed from JSON: LoganSquare fills each property from the key named in its
 * @JsonField annotation, so Kotlin names differ from wire names such as descr or nr_members. Keys
 * missing from the payload leave the initial values, so strings stay null or empty and numbers and
 * flags stay zero or false.
 */
package velrato.android.common.domain.api.group.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import velrato.android.common.data.api.jsonModel.JsonModel

@StabilityInferred(parameters = 0)
@JsonObject
class GroupJsonModel : JsonModel {
    @JsonField(name = ["descr"])
    var description: String? = null

    @JsonField(name = ["joinable"])
    var joinable: Boolean = false

    /**
     * Read as an integer, unlike allowed_to_post, which is a Boolean.
     */
    @JsonField(name = ["allowed_to_comment"])
    var allowedToComment: Int = 0

    @JsonField(name = ["allowed_to_post"])
    var allowedToPost: Boolean = false

    @JsonField(name = ["nr_members"])
    var nrMembers: Int = 0

    @JsonField(name = ["pending_invitation"])
    var pendingInvitation: Boolean = false

    @JsonField(name = ["avatar"])
    var avatar: String? = null

    @JsonField(name = ["club_id"])
    var clubId: String? = null

    @JsonField(name = ["joined"])
    var joined: Boolean = false

    @JsonField(name = ["hide_memberlist"])
    var hideMemberlist: Boolean = false

    @JsonField(name = ["group_id"])
    var groupId: Int = 0

    @JsonField(name = ["name"])
    var name: String = ""

    @JsonField(name = ["language"])
    var language: String = ""

    @JsonField(name = ["header_image"])
    var headerImage: String = ""
}
