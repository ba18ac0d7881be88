/*
 * Loads the members of one group a page at a time for the shared user list screen and tracks the
 * screen after subscribing. Each page request reads the group ID from membersView, so the activity
 * must set that field before any page is loaded. The requester's result is mapped to user list
 * items with the injected mapper.
 */
package velrato.android.aldeno.presentation.screen.group.membersearch.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.groupmember.requester.GroupMembersRequester
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItemMapper
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import rx.Single
import javax.inject.Inject

/**
 * Pages through the members of the group given by the view's groupId and maps each page to list
 * items.
 */
class GroupMembersPresenter @Inject constructor() : UserListPresenter<GroupMembersPresenter.View>() {

    interface View : UserListPresenter.View {

        /**
         * @return the remote ID of the group.
         */
        val groupId: Int
    }

    /**
     * These fields are filled by field injection on top of the empty injected constructor.
     */
    @Inject lateinit var groupMembersRequester: GroupMembersRequester
    @Inject lateinit var userListItemMapper: UserListItemMapper
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var userDetails: UserDetails

    // Set by the activity before attachView; createPageSingle reads groupId from it.
    lateinit var membersView: View

    /**
     * Runs after the list subscribes, tracking the group members screen once per subscription.
     */
    override fun onAfterSubscribe() {
        analyticsInteractor.trackScreen(AnalyticsScreen.GROUP_MEMBERS)
    }

    /**
     * Passes the page index and size through unchanged; an error from the requester reaches the
     * list as the Single's error.
     */
    override fun createPageSingle(pageIndex: Int, pageSize: Int): Single<List<UserListItem>> {
        return groupMembersRequester.getGroupMembers(membersView.groupId, pageIndex, pageSize)
                .map { userListItemMapper.mapToItems(it) }
    }
}
