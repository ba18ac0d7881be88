/*
 * Holds one comment. The generated mapper fills each annotated property through its setter,
 * matching it to a snake_case key.
 */
package velrato.android.common.domain.api.comment.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import velrato.android.common.data.api.jsonModel.JsonModel

@JsonObject
class CommentJsonModel : JsonModel {
    @JsonField
    var comment: String

    @JsonField
    var commentId: Long = 0

    @JsonField
    var nrLikes: Int = 0

    @JsonField
    var postedByEmployee: Boolean = false

    @JsonField
    var timestamp: Int = 0

    @JsonField
    var userAvatar: String

    @JsonField
    var userDisplayName: String

    @JsonField
    var userId: Int = 0

    @JsonField
    var userLiked: Int = 0

    /**
     * The three strings start empty, so a key missing from the JSON leaves "" in place.
     */
    init {
        this.comment = ""
        this.userDisplayName = ""
        this.userAvatar = ""
    }
}
