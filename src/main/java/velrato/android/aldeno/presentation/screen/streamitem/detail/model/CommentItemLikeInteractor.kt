/*
 * Sends like or unlike requests for one comment item and, when the response reports failure, rolls
 * the item's liked flag and like count back on the response path. The rollback writes the opposite
 * state, so it only restores the item correctly if the item was changed locally before the call.
 * The same item object is mutated from inside the returned Single.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.model

import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.api.comment.request.CommentLikeApiRequestPut
import velrato.android.common.domain.api.comment.requester.CommentRequester
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import rx.Single
import javax.inject.Inject

class CommentItemLikeInteractor @Inject constructor() {

    @Inject lateinit var commentRequester: CommentRequester

    fun like(item: StreamItemDetailCommentItem): Single<ApiResponse> {
        return commentRequester.request(CommentLikeApiRequestPut(item.commentId, true))
                // Reverts the local like state when the request did not succeed
                .map(ErrorHandlingFunc {
                    item.liked = false
                    // The guard keeps the count from going negative: a count of 0 stays 0 rather
                    // than becoming -1.
                    if (item.likeCount > 0) {
                        item.likeCount--
                    }
                })
                .subscribeIoObserveMainSingle()
    }

    fun unlike(item: StreamItemDetailCommentItem): Single<ApiResponse> {
        return commentRequester.request(CommentLikeApiRequestPut(item.commentId, false))
                // Reverts the local like state when the request did not succeed
                .map(ErrorHandlingFunc {
                    item.liked = true
                    // There is no upper bound here, so each failed unlike adds one to the count.
                    item.likeCount++
                })
                .subscribeIoObserveMainSingle()
    }
}
