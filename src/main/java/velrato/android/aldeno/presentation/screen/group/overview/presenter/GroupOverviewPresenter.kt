/*
 * Builds the group overview list from two sources: joined groups read from the local table and
 * other groups requested from the server page by page. Both loads write into itemsByKey, a linked
 * map whose insertion order is the display order. Each load ends by calling refresh, which
 * rebuilds the section headers and chooses between the list, the loader and the empty state. The
 * two loaded flags record that each source has answered at least once, so the empty state appears
 * only when both have answered and both are empty. view must be set before onResumed or reload,
 * because every path ends in view calls.
 */
package velrato.android.aldeno.presentation.screen.group.overview.presenter

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.api.group.requester.GroupRequester
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.handleSyncResult
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.subheader.SubHeaderItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.activity.player.presenter.ActivityPlayerListAction
import velrato.android.aldeno.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItemRepository
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewAdapter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.launch
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The group overview: the groups the user joined (from the local table, refreshed by the joined
 * groups sync) above the club's groups, which are requested page by page.
 */
class GroupOverviewPresenter @Inject constructor() : ScreenPresenter() {

    companion object {
        /**
         * Number of groups requested per page of the club's groups; searchGroups receives it
         * together with the page number.
         */
        const val PAGE_SIZE = 30
    }

    @Inject
    lateinit var itemRepository: GroupOverviewItemRepository

    @Inject
    lateinit var groupOverviewBus: GroupOverviewBus

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var groupRequester: GroupRequester

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Assigned by the screen before the first resume; every load and refresh calls it, so an unset
     * view throws.
     */
    lateinit var view: GroupOverviewView

    /**
     * Collects the card tap subscription and every page request, so they can all be dropped
     * together.
     */
    val subscriptions = CompositeSubscription()

    /** The sections in display order; each header stands right before its groups. */
    val itemsByKey: MutableMap<MapKey, List<ListItem>> = linkedMapOf(
        MapKey.JOINED_GROUPS_HEADER to emptyList(),
        MapKey.JOINED_GROUPS to emptyList(),
        MapKey.OTHER_GROUPS_HEADER to emptyList(),
        MapKey.OTHER_GROUPS to emptyList()
    )

    /**
     * Set when the first read of the joined groups ends, even if it threw, so refresh can tell
     * "still loading" apart from "loaded and empty".
     */
    var joinedGroupsLoaded = false
    /**
     * Set by the failure handler in loadPage. Once true it stays true, so a later reload no longer
     * shows the loader for page 1.
     */
    var otherGroupsLoaded = false

    private val searchHandler = SearchHandler()

    /**
     * Lets the view route search actions through this presenter's navigator.
     */
    fun searchHandler(): SearchHandler = searchHandler

    /**
     * Subscriptions are cleared on pause, so the card taps are subscribed again and both sections
     * loaded again on every resume (a group joined or left meanwhile moves between them).
     */
    fun onResumed() {
        analyticsInteractor.trackScreen(AnalyticsScreen.GROUP_OVERVIEW)
        // Each emitted item carries the id of the group to open. Adding the subscription to
        // subscriptions lets it be dropped together with the page requests.
        subscriptions.add(groupOverviewBus.subscribe(GroupOverviewBus.itemClickedSubject) { item ->
            navigator.openGroupDetail(item.id)
        })
        reload()
    }

    /** Loads both sections from their first page again (on resume and on the refresh gesture). */
    fun reload() {
        // Pagination is reset before page 1 is requested, so the view's page count matches the
        // list that page 1 replaces.
        view.resetPagination()
        loadPage(1)
        // Other groups and joined groups load independently. Whichever answers first calls refresh
        // while the other section is still empty or holds its previous content.
        loadData()
    }

    /** Shows the stored joined groups, then again once the joined groups sync has finished. */
    fun loadData() {
        // Reads the stored rows right away, so the section can show before the sync ends.
        loadJoinedGroups()
        // The LiveData is cast, unchecked, to the list of work infos that handleSyncResult works
        // on. It is looked up by the joined groups sync type.
        @Suppress("UNCHECKED_CAST")
        val workState = syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.JOINED_GROUPS_SYNC.type) as LiveData<List<WorkInfo>>
        // On completion the table is read again to pick up the synced rows. On failure only the
        // refresh indicator stops, and the rows read earlier stay shown.
        workState.handleSyncResult(
            onComplete = { loadJoinedGroups() },
            onFailed = { view.stopRefreshing() }
        )
    }

    private fun loadJoinedGroups() {
        presenterScope.launch {
            try {
                itemsByKey[MapKey.JOINED_GROUPS] = itemRepository.getJoinedGroups()
            } catch (e: Exception) {
                // A failed read is logged, and the joined groups already in the map stay as they
                // were.
                Logger.recordException(e)
            }
            // Marked as loaded even after a failure, so the empty state can still appear instead
            // of a loader that never ends.
            joinedGroupsLoaded = true
            refresh()
        }
    }

    /** Page 1 replaces the other groups, later pages are appended (ActivityPlayerListAction). */
    fun loadPage(page: Int) {
        // The loader shows only for a first page before the other groups have ever answered; any
        // later page, or a reload, relies on the refresh indicator instead.
        if (page <= 1 && !otherGroupsLoaded) {
            view.showLoader()
        }
        // Success goes to ActivityPlayerListAction, which is given this page and this presenter;
        // failure goes to the handler below.
        subscriptions.add(
            groupRequester.searchGroups(null, page, PAGE_SIZE)
                .subscribeIoObserveMainSingle()
                .subscribe(ActivityPlayerListAction(page, this), Action1 { throwable ->
                    Logger.recordException(throwable)
                    // A failed page still counts as an answer, so refresh can leave the loading
                    // state; the other groups already in the map are kept.
                    otherGroupsLoaded = true
                    refresh()
                })
        )
    }

    /** Puts the headers of the filled sections in place and shows the sections. */
    fun refresh() {
        // Missing entries read as empty lists, so refresh also works if a key has been removed
        // from the map.
        val joinedGroups = itemsByKey[MapKey.JOINED_GROUPS].orEmpty()
        val otherGroups = itemsByKey[MapKey.OTHER_GROUPS].orEmpty()
        // Headers are rebuilt from the current lists on every refresh, so a section that becomes
        // empty loses its header. Example: no joined groups and 5 other groups give the header
        // lists [] and [one sub header].
        itemsByKey[MapKey.JOINED_GROUPS_HEADER] = createHeader(joinedGroups, R.string.group_overview_joined_groups, 0)
        itemsByKey[MapKey.OTHER_GROUPS_HEADER] = createHeader(otherGroups, R.string.group_overview_other_groups, 1)

        // The refresh indicator stops on every refresh, whichever source triggered it.
        view.stopRefreshing()
        // Both sections are empty. If both sources have answered, the no content view replaces the
        // list; if one is still pending, onEmptyContent is called instead.
        if (joinedGroups.isEmpty() && otherGroups.isEmpty()) {
            if (joinedGroupsLoaded && otherGroupsLoaded) {
                view.hideLoader()
                view.hideList()
                view.showNoContent(R.drawable.ic_empty_community, R.string.group_overview_no_content)
            } else {
                view.onEmptyContent()
            }
        } else {
            // At least one section has items, so the whole map is handed over, headers included,
            // in the map's insertion order.
            view.hideLoader()
            view.hideNoContent()
            view.showList()
            view.showItems(itemsByKey)
        }
    }

    /**
     * Returns one sub header for a non-empty section and nothing for an empty one. The title is
     * resolved through navigator.activity, so an activity must be attached. The callers pass
     * position 0 for joined groups and 1 for other groups.
     */
    private fun createHeader(groups: List<ListItem>, titleResId: Int, position: Int): List<ListItem> {
        if (groups.isEmpty()) {
            return emptyList()
        }
        val title = navigator.activity.getString(titleResId)
        return listOf(SubHeaderItem(title, position, GroupOverviewAdapter.VIEW_TYPE_SUB_HEADER))
    }

    /**
     * Each key names one slot of itemsByKey. A header slot holds zero or one sub header; a group
     * slot holds that section's items.
     */
    enum class MapKey {
        JOINED_GROUPS_HEADER,
        JOINED_GROUPS,
        OTHER_GROUPS_HEADER,
        OTHER_GROUPS
    }

    /** The social search of the overview and what a result picked there opens. */
    inner class SearchHandler {
        /**
         * Passes both flags to the navigator unchanged.
         */
        fun openSearch(showOnlyGroupsAllowedToPost: Boolean, isStartedForResult: Boolean) {
            navigator.openIxreTix(showOnlyGroupsAllowedToPost, isStartedForResult)
        }

        fun onUserSelected(userId: Int) {
            navigator.openUserProfile(userId)
        }

        fun onGroupSelected(groupId: Int) {
            navigator.openGroupDetail(groupId)
        }
    }

    /**
     * Implemented by the screen. showItems receives the presenter's own map object, so later
     * changes to itemsByKey are visible through that reference.
     */
    interface GroupOverviewView {
        fun showItems(items: MutableMap<MapKey, List<ListItem>>)
        fun onEmptyContent()
        fun showNoContent(iconResId: Int, messageResId: Int)
        fun showList()
        fun showLoader()
        fun hideList()
        fun hideNoContent()
        fun stopRefreshing()
        fun hideLoader()
        fun resetPagination()
    }
}
