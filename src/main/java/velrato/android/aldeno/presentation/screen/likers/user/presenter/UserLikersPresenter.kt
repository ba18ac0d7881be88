/*
 * Supplies pages of users who liked a given user-profile group to the shared user-list screen. For
 * each page the base presenter asks for, it builds a likers request from the view's remoteGroupId,
 * the offset and the limit. It then fetches compact user entities and maps each one to a
 * UserListItem. The view field must be assigned before the first page is requested.
 */
package velrato.android.aldeno.presentation.screen.likers.user.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.api.userprofile.request.UserProfileLikersApiRequestGet
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import rx.Single
import javax.inject.Inject

class UserLikersPresenter @Inject constructor() : UserListPresenter<UserLikersPresenter.View>() {

    lateinit var view: View
    @Inject lateinit var userProfileRequester: UserProfileRequester
    @Inject lateinit var userListItemMapper: UserListItemMapper
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    override fun onAfterSubscribe() {
        analyticsInteractor.trackScreen(AnalyticsScreen.USER_LIKERS)
    }

    override fun createPageSingle(offset: Int, limit: Int): Single<List<UserListItem>> {
        val requester = userProfileRequester
        // A new request is built for each page so it carries that page's offset and limit. For
        // example, offset 20 with limit 20 asks for the entries after the first twenty.
        val request = UserProfileLikersApiRequestGet(view.remoteGroupId, offset, limit)

        return requester
                .getUserCompacts(request)
                .map { userProfileLikers ->
                    userProfileLikers.map { userListItemMapper.mapFromEntity(it) }
                }
    }

    interface View : UserListPresenter.View {
        val remoteGroupId: Int
    }
}
