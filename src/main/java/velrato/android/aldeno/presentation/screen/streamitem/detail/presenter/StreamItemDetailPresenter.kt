/*
 * Runs the stream item detail screen. attachView seeds the retrieve interactor with the item the
 * view was opened with and then loads it. Refresh and a successful comment reload it, and each
 * successful load stores the fresh item back, which is what finishScreen returns. All Rx work goes
 * into one CompositeSubscription. resume subscribes to user-id events to open profiles, and pause
 * clears everything, so a request still running at pause is dropped without its callback.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.domain.reporting.BlockUserInteractor
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.streamitem.detail.StreamItemDetailBus
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.CommentItemLikeInteractor
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.SendCommentInteractor
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.StreamItemDetailCommentItem
import velrato.android.aldeno.presentation.screen.streamitem.detail.model.StreamItemDetailRetrieveInteractor
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Detail of a social update or message with its comments: loads them, posts a new comment, likes
 * comments, opens a commenter's profile (through the bus) and hands the updated item back on close.
 */
class StreamItemDetailPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * The screen supplies the entity id and type on every request, so the presenter keeps no copy
     * of them.
     */
    interface View {
        fun showItems(listItems: List<ListItem>)
        fun scrollToLatestComment()
        fun hideKeyboard()
        fun getEntityId(): Int
        fun getEntityType(): StreamItem.Type
        fun finishWithStreamItem(item: StreamItem?)
        fun showCommentContainer()
        fun hideCommentContainer()
        fun hideRefreshing()
        fun enableSendButton()
        fun disableSendButton()
        fun getCommentText(): String
        fun clearCommentText()
        fun showCommentError()
        fun getStreamItem(): StreamItem?
        fun showNetworkError()
    }

    @Inject lateinit var retrieveInteractor: StreamItemDetailRetrieveInteractor
    @Inject lateinit var bus: StreamItemDetailBus
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var sendCommentInteractor: SendCommentInteractor
    @Inject lateinit var commentItemLikeInteractor: CommentItemLikeInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var blockUserInteractor: BlockUserInteractor

    lateinit var view: View

    /**
     * Holds the bus subscription and every request. clear() in pause unsubscribes them all but
     * leaves the composite usable for the next resume.
     */
    val subscriptions = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view
        // Set before the first load so finishScreen has an item to hand back even if that load
        // fails. It is null when the view supplies none.
        retrieveInteractor.item = view.getStreamItem()
        loadItem(false)
    }

    fun resume() {
        // A new subscription is made on every resume; the clear in pause is what stops two of them
        // opening the same profile twice.
        subscriptions.add(StreamItemDetailBus.eventSubject.subscribe { userId -> navigator.openUserProfile(userId) })
    }

    fun pause() {
        subscriptions.clear()
    }

    fun onRefresh() {
        loadItem(false)
    }

    /** The comment is sent once; the button stays off until the answer came, then the list reloads. */
    fun onSendCommentClicked() {
        // The trimmed text decides both whether anything is sent and what is sent. Whitespace-only
        // input returns before the button is disabled.
        val comment = view.getCommentText().trim()
        if (comment.isEmpty()) return
        view.disableSendButton()
        subscriptions.add(
            sendCommentInteractor.sendComment(view.getEntityType(), view.getEntityId(), comment).subscribe({
                // Both callbacks turn the button back on, so it is off only while a send is in
                // flight.
                view.enableSendButton()
                // A response that is not successful keeps the typed text so it can be sent again,
                // while a thrown error shows the network message instead. On success the reload
                // passes true so the list jumps to the new comment.
                if (it.isSuccessful) {
                    view.clearCommentText()
                    view.hideKeyboard()
                    loadItem(true)
                } else {
                    view.showCommentError()
                }
            }, {
                view.enableSendButton()
                view.showNetworkError()
            })
        )
    }

    fun onLikeClicked(item: StreamItemDetailCommentItem) {
        // Success is ignored and only a failure is reported; the list is not reloaded after a like
        // or unlike.
        subscriptions.add(commentItemLikeInteractor.like(item).subscribe({}, { view.showNetworkError() }))
    }

    fun onUnlikeClicked(item: StreamItemDetailCommentItem) {
        subscriptions.add(commentItemLikeInteractor.unlike(item).subscribe({}, { view.showNetworkError() }))
    }

    /** Closing hands back the item as last loaded, so the stream can show new comment counts. */
    fun finishScreen() {
        view.finishWithStreamItem(retrieveInteractor.item)
    }

    private fun loadItem(scrollToLatest: Boolean) {
        subscriptions.add(
            retrieveInteractor.getItem(view.getEntityType(), view.getEntityId()).subscribe({ result ->
                view.hideRefreshing()
                // Replaces the stored item after every successful load, so the item handed back on
                // close has the latest comment state.
                retrieveInteractor.item = retrieveInteractor.toStreamItem(result.socialUpdate)
                // commentsEnabled of each freshly loaded update decides again whether the comment
                // input is shown.
                if (result.socialUpdate.commentsEnabled) {
                    view.showCommentContainer()
                } else {
                    view.hideCommentContainer()
                }
                view.showItems(result.items)
                // Only the reload after a posted comment passes true; the first load and
                // pull-to-refresh keep the scroll position.
                if (scrollToLatest) {
                    view.scrollToLatestComment()
                }
            }, {
                // A failed load leaves the earlier list and stored item as they were and only
                // stops the refresh indicator.
                view.hideRefreshing()
                view.showNetworkError()
            })
        )
    }
}
