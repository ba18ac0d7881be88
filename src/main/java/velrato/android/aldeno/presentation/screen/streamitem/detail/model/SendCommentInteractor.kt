/*
 * Picks the comment request class that matches the stream item's type and passes it to the
 * injected CommentRequester. The caller gets a Single of the raw ApiResponse and decides for
 * itself whether the response counts as success.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.model

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.comment.request.MessageCommentsApiRequestPut
import velrato.android.common.domain.api.comment.request.SocialUpdateCommentsApiRequestPut
import velrato.android.common.domain.api.comment.requester.CommentRequester
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import rx.Single
import javax.inject.Inject

/** Posts a comment on a social update or on a message. */
class SendCommentInteractor @Inject constructor() {

    @Inject lateinit var commentRequester: CommentRequester

    fun sendComment(type: StreamItem.Type, id: Int, comment: String): Single<ApiResponse> {
        val request = when (type) {
            StreamItem.Type.MESSAGE -> MessageCommentsApiRequestPut(id, comment)
            // A social update request takes a Long id, so the Int is widened here, while a message
            // request takes the Int as it is. The when has no else branch, so a new
            // StreamItem.Type value will not compile until this line handles it.
            StreamItem.Type.SOCIAL_UPDATE -> SocialUpdateCommentsApiRequestPut(id.toLong(), comment)
        }
        return commentRequester.request(request).subscribeIoObserveMainSingle()
    }
}
