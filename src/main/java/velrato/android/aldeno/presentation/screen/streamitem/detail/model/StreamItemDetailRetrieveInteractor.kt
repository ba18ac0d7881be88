/*
 * Builds the detail screen for a stream entry. It gets the social update from a message request, a
 * message-detail request or a social update request, writes it locally, and zips it with the
 * comment list into a Result of list rows. The item field is the entry the screen already knows.
 * It picks the fetch path and is read by StreamItemDetailMapper, so it has to be set before
 * getItem for the linked-message path. A failed comment request becomes an empty list, while a
 * failed social update request fails the whole Single.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.model

import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.domain.api.comment.request.MessageCommentsApiRequestGet
import velrato.android.common.domain.api.comment.request.SocialUpdateCommentsApiRequestGet
import velrato.android.common.domain.api.comment.requester.CommentRequester
import velrato.android.common.domain.api.message.request.MessageDetailApiRequestGet
import velrato.android.common.domain.api.message.requester.MessageRequestCall
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.api.socialupdate.request.SocialUpdateApiRequestGet
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.db.socialupdate.SocialUpdateRepository
import velrato.android.common.domain.model.comment.Comment
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.sync.task.usersettings.SyncResponseMapper
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.domain.db.socialupdate.SocialUpdateDataMapper
import velrato.android.aldeno.domain.db.socialupdate.operation.ReplaceSocialUpdates
import velrato.android.aldeno.domain.reporting.BlockUserInteractor
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import rx.Single
import rx.functions.Func1
import rx.functions.Func2
import java.util.ArrayList
import javax.inject.Inject

class StreamItemDetailRetrieveInteractor @Inject constructor() {

    @Inject lateinit var socialUpdateRepository: SocialUpdateRepository
    @Inject lateinit var socialUpdateDataMapper: SocialUpdateDataMapper
    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester
    @Inject lateinit var messageRequester: MessageRequester
    @Inject lateinit var commentRequester: CommentRequester
    @Inject lateinit var blockUserInteractor: BlockUserInteractor

    /**
     * Null means no entry is known yet, which sends a social update request for the id.
     */
    var item: StreamItem? = null

    /**
     * True only for a non-null item whose messageId is above zero. A messageId of null or 0 gives
     * false.
     */
    fun hasLinkedMessage(): Boolean {
        return item != null && item!!.socialUpdate.messageId != null && item!!.socialUpdate.messageId!! > 0
    }

    fun getItem(type: StreamItem.Type, id: Int): Single<Result> {
        // This placeholder is replaced in both branches below.
        var socialUpdateSingle = Single.just<SocialUpdate>(null)

        if (type == StreamItem.Type.MESSAGE) {
            socialUpdateSingle = Single.create(MessageRequestCall(messageRequester, id))
                    .map(SyncResponseMapper.MESSAGE_SUMMARY)
                    .map { it as SocialUpdate }

        } else if (type == StreamItem.Type.SOCIAL_UPDATE) {
            // The message detail is requested by the item's messageId, not by the id argument.
            if (hasLinkedMessage()) {
                socialUpdateSingle = messageRequester.request(MessageDetailApiRequestGet(item!!.socialUpdate.messageId!!))
                        .map(ActivityQueryMapper.RESPONSE_MESSAGE)
                        .map(StreamItemDetailMapper(this))

            } else {
                socialUpdateSingle = socialUpdateRequester.request(SocialUpdateApiRequestGet(id))
                        .map(ParseApiResponseToJsonModels(socialUpdateRequester.socialUpdateDetailApiResponseParser))
                        .map(MapJsonModelsToEntities(socialUpdateRequester.socialUpdateMapper))
                        .map(GetOne<SocialUpdate>())
            }
        }

        // A fetched update is written locally before it reaches the zip.
        var updatedSocialUpdateSingle = socialUpdateSingle.flatMap(UpdateSocialUpdateLocally())

        // A known social update without a linked message is shown as it is
        if (item != null && !hasLinkedMessage()) {
            // The chain built above is dropped in this case, so UpdateSocialUpdateLocally never
            // runs and the known update is reused unchanged.
            updatedSocialUpdateSingle = Single.just(item!!.socialUpdate)
        }

        val commentSingle = when (type) {
            StreamItem.Type.MESSAGE -> commentRequester.requestComments(MessageCommentsApiRequestGet(id))
            StreamItem.Type.SOCIAL_UPDATE -> commentRequester.requestComments(SocialUpdateCommentsApiRequestGet(id.toLong()))
        }

        // The comment error is swallowed so the update still shows. An error from the update
        // Single still fails the zip.
        return Single.zip(updatedSocialUpdateSingle,
                commentSingle.onErrorResumeNext(Single.just(ArrayList<Comment>())),
                MergeIntoResult())
                .subscribeIoObserveMainSingle()
    }

    fun toStreamItem(socialUpdate: SocialUpdate): StreamItem {
        return StreamItem(socialUpdate, false, true, true, true)
    }

    inner class UpdateSocialUpdateLocally : Func1<SocialUpdate, Single<SocialUpdate>> {
        override fun call(socialUpdate: SocialUpdate): Single<SocialUpdate> {
            // The update passed in is emitted again, not whatever the replace operation produces.
            return ReplaceSocialUpdates(listOf(socialUpdate)).asSingle().map { socialUpdate }
        }
    }

    inner class MergeIntoResult : Func2<SocialUpdate, List<Comment>, Result> {
        override fun call(socialUpdate: SocialUpdate, comments: List<Comment>): Result {
            val items: MutableList<ListItem> = ArrayList()
            // The stream item is always the first row, at index 0.
            items.add(toStreamItem(socialUpdate))

            // With comments disabled, the result holds only the stream item row and commentCount
            // is left unchanged.
            if (socialUpdate.commentsEnabled) {
                // The count is overwritten with the number of comments loaded. If the comment
                // request failed, the count becomes 0.
                socialUpdate.commentCount = comments.size

                for (comment in comments) {
                    // Block state is looked up for each comment when the rows are merged.
                    val isBlocked = blockUserInteractor.isBlocked(comment.userId)
                    items.add(StreamItemDetailCommentItem(comment.commentId, comment.text, comment.userId, comment.userName,
                            comment.userImageId, comment.score, comment.liked, comment.replyCount, comment.isPending,
                            isBlocked))
                }
            }
            return Result(items, socialUpdate)
        }
    }

    inner class Result(val items: List<ListItem>, val socialUpdate: SocialUpdate)
}
