/*
 * Holds the comments read from an API answer and hands them to the base response as results.
 */
package velrato.android.common.domain.api.comment.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.response.BaseApiResponse
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel

/** The "result" list of the response; read through its hand-written JsonObjectMapper. */
@JsonObject
class CommentApiResponse : BaseApiResponse<CommentJsonModel>() {
    /**
     * The JSON key "result" fills this property. It defaults to an empty list, so results is
     * empty, not null, when the key is missing.
     */
    @JsonField(name = ["result"])
    var comments: List<CommentJsonModel> = mutableListOf()

    override val results: List<CommentJsonModel>
        get() = comments
}
