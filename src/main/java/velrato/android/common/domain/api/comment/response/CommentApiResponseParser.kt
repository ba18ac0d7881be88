/*
 * Names CommentApiResponse as the class the shared ApiResponseParser reads, so the answer comes
 * out as CommentJsonModel items.
 */
package velrato.android.common.domain.api.comment.response

import velrato.android.common.data.json.ApiResponseParser
import velrato.android.common.domain.api.comment.jsonmodel.CommentJsonModel
import javax.inject.Inject

class CommentApiResponseParser @Inject constructor() : ApiResponseParser<CommentApiResponse, CommentJsonModel>() {

    override val apiResponseType: Class<CommentApiResponse>
        get() = CommentApiResponse::class.java
}
