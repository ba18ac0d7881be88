/*
 * Supplies pages of user list items to a user-list screen, building each page from either a text
 * search for the current query or the logged-in user's followings. While subscribed, each query
 * arriving on IxreTixBus is stored and restarts the list at page 1; later pages are requested
 * through searchPage by the view. The view field is read on subscribe, per page and on failure, so
 * it must be assigned before subscribeToBus runs. After a failure, the empty-state text depends on
 * whether the stored query is empty.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.user.presenter

import androidx.annotation.StringRes
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.domain.api.userfollowings.request.UserFollowingsApiRequestGet
import velrato.android.common.domain.api.userfollowings.requester.UserFollowingsRequester
import velrato.android.common.domain.api.usersearch.request.UserSearchApiRequestGet
import velrato.android.common.domain.api.usersearch.requester.UserSearchRequester
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.aldeno.pro.teamwave.R
import rx.Single
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Paged user list that either searches by the query from IxreTixBus or, in following-only
 * mode, loads the current user's followings.
 */
class SearchUsersPresenter @Inject constructor() : UserListPresenter<SearchUsersPresenter.View>() {

    /**
     * Set by the fragment before attachView; any read before that throws because it is lateinit.
     */
    lateinit var view: View

    @Inject
    lateinit var userSearchRequester: UserSearchRequester

    @Inject
    lateinit var userFollowingsRequester: UserFollowingsRequester

    @Inject
    lateinit var userListItemMapper: UserListItemMapper

    @Inject
    lateinit var ixreTixBus: IxreTixBus

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Starts empty and changes only through bus events; it feeds the search request and selects
     * the empty-state text.
     */
    private var query = ""

    override fun onAfterSubscribe() {
        // Screen views are recorded only when the view reports it is hosted in the wrapper
        // activity.
        if (view.isInFragmentWrapper()) {
            analyticsInteractor.trackScreen(AnalyticsScreen.SEARCH_USERS)
        }
    }

    override fun onSearchFailed() {
        super.onSearchFailed()
        // For example, a failed page with query "" shows members_no_content, while "ann" shows the
        // search-specific text.
        if (query.isEmpty()) {
            view.showNoContentText(R.string.members_no_content)
        } else {
            view.showNoContentText(R.string.social_search_members_no_content)
        }
    }

    override fun unsubscribe() {
        super.unsubscribe()
        // Drops the bus listener added in subscribeToBus, so repeated resume and pause cycles keep
        // at most one listener.
        subscriptions.clear()
    }

    override fun subscribeToBus() {
        // Every emitted query, including an empty one, empties the list and reloads from the first
        // page.
        subscriptions.add(ixreTixBus.subscribe(IxreTixBus.sOnQueryChangedObservable) { query: String ->
            this.query = query
            resetAndSearchWithQuery(query)
        })

        onAfterSubscribe()
    }

    override fun createPageSingle(
        page: Int,
        pageSize: Int
    ): Single<List<UserListItem>> {
        // The mode is checked on every page, so in following-only mode the stored query has no
        // effect on requests.
        val single = if (view.isFollowingOnly()) {
            // Followings are paged for the user id held in the requester's userDetails.
            userFollowingsRequester
                .request(UserFollowingsApiRequestGet(userFollowingsRequester.userDetails.userId, page, pageSize))
                .map(ParseApiResponseToJsonModels(userFollowingsRequester.apiResponseParser))
                .map(MapJsonModelsToEntities(userFollowingsRequester.userMapper))
        } else {
            userSearchRequester
                .request(UserSearchApiRequestGet(query, page, pageSize))
                .map(ParseApiResponseToJsonModels(userSearchRequester.apiResponseParser))
                .map(MapJsonModelsToEntities(userSearchRequester.userMapper))
        }
        // Both branches yield entities, which userListItemMapper turns into list items.
        return single.map(userListItemMapper)
    }

    /** A new query starts over: the list is emptied and page 1 is requested. */
    private fun resetAndSearchWithQuery(query: String) {
        this.query = query
        view.clearList()
        view.showLoader()
        // Pages are numbered from 1, matching the page numbers later requested by the view's
        // pagination.
        searchPage(1)
    }

    interface View : UserListPresenter.View {
        fun isFollowingOnly(): Boolean
        fun showNoContentText(@StringRes resId: Int)
        fun isInFragmentWrapper(): Boolean
    }
}
