/*
 * Loads a group's followings one page at a time and turns each page into user list items. It also
 * records a following screen view after subscribing. The group ID comes from the `view` field, so
 * the activity must set that field before any page is requested. A lateinit read before assignment
 * throws.
 */
package velrato.android.aldeno.presentation.screen.following.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.api.userprofile.request.UserProfileFollowingsApiRequestGet
import velrato.android.common.domain.api.userprofile.requester.UserProfileRequester
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import rx.Single
import javax.inject.Inject

class UserFollowingsPresenter
    @Inject constructor() : UserListPresenter<UserFollowingsPresenter.View>() {

    interface View : UserListPresenter.View {

        /**
         * @return the remote ID of the group.
         */
        val groupId: Int
    }

    @Inject lateinit var userProfileRequester: UserProfileRequester
    @Inject lateinit var userListItemMapper: UserListItemMapper
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    // This is assigned directly by the activity, separately from `attachView`. `createPageSingle`
    // reads `groupId` through it.
    lateinit var view: View

    override fun onAfterSubscribe() {
        analyticsInteractor.trackScreen(AnalyticsScreen.USER_FOLLOWING)
    }

    // Each page is one followings request built from the group ID, page and limit, with the
    // response mapped into list items by `userListItemMapper`.
    override fun createPageSingle(page: Int, limit: Int): Single<List<UserListItem>> {
        return userProfileRequester.getUserCompacts(
                UserProfileFollowingsApiRequestGet(view.groupId, page, limit)).map(userListItemMapper)
    }
}
