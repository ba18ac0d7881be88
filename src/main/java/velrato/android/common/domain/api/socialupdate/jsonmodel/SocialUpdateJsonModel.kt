/*
 * Holds one social update as parsed from JSON, along with its nested activity previews. Strings
 * default to "" and numbers to 0, so a key missing from the input leaves those defaults in place
 * after parsing. The LOWER_CASE_WITH_UNDERSCORES policy maps each camelCase property to the
 * snake_case key that its mapper reads and writes.
 */
package velrato.android.common.domain.api.socialupdate.jsonmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

@StabilityInferred(parameters = 0)
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class SocialUpdateJsonModel : JsonModel {
    @JsonField
    var userId: Int = 0

    @JsonField
    var nrComments: Int = 0

    @JsonField
    var nrLikes: Int = 0

    @JsonField
    var userLiked: Int = 0

    @JsonField
    var timestamp: Int = 0

    @JsonField
    var order: Int = 0

    @JsonField
    var commentsAllowed: Boolean = false

    @JsonField
    var commentUserId: Int = 0

    @JsonField
    var commentTimestamp: Int = 0

    @JsonField
    var imageWidth: Int = 0

    @JsonField
    var imageHeight: Int = 0

    @JsonField
    var postedByEmployee: Boolean = false

    @JsonField
    var updateId: Int = 0

    @JsonField
    var userAvatar: String = ""

    @JsonField
    var userDisplayname: String = ""

    @JsonField
    var message: String = ""

    /**
     * This is the only nullable property, so a JSON null can be told apart from 0. When the key is
     * absent, the default 0 stays.
     */
    @JsonField
    var messageId: Int? = 0

    @JsonField
    var image: String = ""

    @JsonField
    var detailTitle: String = ""

    @JsonField
    var detailSubtitle: String = ""

    @JsonField
    var detailText: String = ""

    @JsonField
    var detailImage: String = ""

    @JsonField
    var appLink: String = ""

    @JsonField
    var highlightedMsgText: String = ""

    @JsonField
    var highlightedMsgAppLink: String = ""

    /**
     * Starts as an empty list. Parsing the activity_previews key replaces it with a new list
     * rather than adding to this one.
     */
    @JsonField
    var activityPreviews: List<ActivityPreview> = ArrayList()

    @JsonField
    var comment: String = ""

    @JsonField
    var commentUserAvatar: String = ""

    @JsonField
    var commentUserDisplayname: String = ""
}
