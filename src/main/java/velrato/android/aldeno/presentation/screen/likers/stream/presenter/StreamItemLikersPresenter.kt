/*
 * Supplies pages of users who liked a message or social update to the shared user-list screen. For
 * each page, createPageSingle picks a requester by the view's entity type, passes the view's
 * entity id with the offset and limit, and maps each liker to a UserListItem. The view field must
 * be set before the first page is requested, because reading it unset throws.
 */
package velrato.android.aldeno.presentation.screen.likers.stream.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.aldeno.presentation.screen.likers.stream.view.StreamItemLikersActivity
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import rx.Single
import javax.inject.Inject

class StreamItemLikersPresenter @Inject constructor() : UserListPresenter<StreamItemLikersPresenter.View>() {

    /**
     * This field is separate from whatever attachView stores in the base class. The activity sets
     * it before attaching so that createPageSingle can read the entity data.
     */
    lateinit var view: View
    @Inject lateinit var socialUpdateRequester: SocialUpdateRequester
    @Inject lateinit var messageRequester: MessageRequester
    @Inject lateinit var userListItemMapper: UserListItemMapper
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    override fun onAfterSubscribe() {
        analyticsInteractor.trackScreen(AnalyticsScreen.STREAM_ITEM_LIKERS)
    }

    override fun createPageSingle(offset: Int, limit: Int): Single<List<UserListItem>> {
        // The when covers both Type values with no else branch, so adding a Type requires a new
        // branch here.
        val likerObservable = when (view.entityType) {
            StreamItemLikersActivity.Type.MESSAGE -> messageRequester.getLikers(view.entityId, offset, limit)
            StreamItemLikersActivity.Type.SOCIAL_UPDATE -> socialUpdateRequester.getLikers(view.entityId, offset, limit)
        }

        return likerObservable
                .map { userProfileLikers ->
                    userProfileLikers.map { userListItemMapper.mapFromEntity(it) }
                }
    }

    interface View : UserListPresenter.View {
        val entityId: Int

        val entityType: StreamItemLikersActivity.Type
    }
}
