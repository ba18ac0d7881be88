/*
 * Drives the home community screen by building one list and pushing it to a HomeCommunityView: a
 * groups card first, a compose entry second, then paged stream items. reload fetches joined groups
 * and the first stream page at the same time, rebuilds the list, then appends page 1. loadNextPage
 * appends later pages, and reloadGroups only refreshes the groups card in place. A bus
 * subscription from subscribe switches the content type and reloads, and a sync observation
 * refreshes groups once the joined-groups sync completes.
 */
package velrato.android.aldeno.presentation.screen.home.community.presenter

import androidx.work.WorkInfo
import androidx.lifecycle.LiveData
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.handleSyncResult
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.home.community.HomeCommunityBus
import velrato.android.aldeno.presentation.screen.home.community.model.HomeCommunityRetrieveInteractor
import velrato.android.aldeno.presentation.screen.home.community.view.compose.model.CommunityStreamComposeItem
import velrato.android.aldeno.presentation.screen.home.community.view.groups.model.CommunityGroupsItem
import velrato.android.aldeno.presentation.screen.home.community.view.groups.model.GroupCardItemRepository
import velrato.android.aldeno.presentation.widget.stream.model.StreamItemMessage
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class HomeCommunityPresenter @Inject constructor() : ScreenPresenter() {

    var isLoaded: Boolean = false

    @Inject lateinit var retrieveInteractor: HomeCommunityRetrieveInteractor
    @Inject lateinit var bus: HomeCommunityBus
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var groupCardItemRepository: GroupCardItemRepository
    @Inject lateinit var syncWorkerManager: SyncWorkerManager
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Each call to subscribe adds another bus subscription here, so two calls would reload twice
     * per content type change.
     */
    val subscriptions = CompositeSubscription()
    /**
     * Empty until reload fills it; reloadGroups relies on index 0 holding the CommunityGroupsItem
     * that reload puts there.
     */
    var items: MutableList<ListItem> = ArrayList()
    /**
     * Read at request time by both reload and loadNextPage, so later pages use whatever type the
     * bus last set.
     */
    var contentType = SocialUpdateRequester.ContentType.ALL
    lateinit var view: HomeCommunityView

    fun trackScreenView() {
        if (view.isVisibleToUser()) {
            analyticsInteractor.trackScreen(AnalyticsScreen.HOME_COMMUNITY)
        }
    }

    fun startJoinedGroupsSync() {
        // Only the LiveData type is checked at runtime; the element type is not, so a different
        // payload would fail later, where WorkInfo is read.
        @Suppress("UNCHECKED_CAST")
        val workState = syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.JOINED_GROUPS_SYNC.type) as LiveData<List<WorkInfo>>
        workState.handleSyncResult(
            onComplete = {
                reloadGroups()
            },
            onFailed = {
                view.hideLoading()

                if (it.reason == SyncWorker.SyncFailure.Type.NO_NETWORK) {
                    // Only a no-network failure shows an error; other failure types just hide the
                    // loading indicator.
                    view.showError()
                }
            }
        )
    }

    fun subscribe() {
        view.hideLoading()
        // Reload the stream when another content type is selected
        subscriptions.add(bus.subscribe(HomeCommunityBus.sStreamContentTypeChangedObservable) { contentType ->
            this.contentType = contentType
            reload()
        })

        trackScreenView()

        // Does nothing useful before the first reload, because items has no groups card yet.
        if (view.isVisibleToUser()) {
            reloadGroups()
        }
    }

    fun reloadGroups()
    {
        presenterScope.launch {
            runCatching {
                val joinedGroups = groupCardItemRepository.getJoinedGroups()
                // Only update when the groups item is already shown at the top
                val item = items.getOrNull(0) as? CommunityGroupsItem ?: return@launch
                item.groups = joinedGroups
                view.showItems(items)
            }.onFailure { Logger.recordException(it) }
        }
    }

    fun loadNextPage(page: Int)
    {
        presenterScope.launch {
            runCatching {
                // reload already requests page 1, so this path is for pages 2 and up; showItems
                // appends any page other than 1.
                val updates = retrieveInteractor.retrieveStreamItems(contentType, page)
                showItems(page, updates)
            }.onFailure { handleError(it) }
        }
    }

    fun reload()
    {
        // supervisorScope keeps a failing async child from cancelling the enclosing launch, so its
        // exception comes out of await and is caught by runCatching, which routes it to
        // handleError.
        presenterScope.launch { supervisorScope {
            runCatching {
                view.showLoading()

                // Groups and the first stream page are requested in parallel
                val groupsAsync = async { groupCardItemRepository.getJoinedGroups() }
                val firstPageAsync = async { retrieveInteractor.retrieveStreamItems(contentType, 1) }

                // Groups are awaited first so the view sees the reset list before stream items
                // arrive; if groups fail, the first page is never awaited.
                val joinedGroups = groupsAsync.await()
                // Replaces the list, dropping earlier stream entries; stream items are appended
                // after these two fixed entries.
                items = mutableListOf(
                    CommunityGroupsItem(joinedGroups),
                    CommunityStreamComposeItem(contentType)
                )
                view.updateItems()

                val updates = firstPageAsync.await()
                showItems(1, updates)
            }.onFailure { handleError(it) }
        } }
    }

    fun showItems(
        page: Int,
        streamItems: List<ListItem>
    ) {
        // An empty page 1 becomes a single empty-state message; an empty later page adds nothing.
        if (page == 1) {
            if (streamItems.isNotEmpty()) {
                items.addAll(streamItems)
            } else {
                items.add(
                    StreamItemMessage(
                        R.string.social_group_messages_no_content,
                        R.drawable.ic_empty_community
                    )
                )
            }
        } else {
            items.addAll(streamItems)
        }

        // The whole accumulated list is sent each time, not only the new items.
        view.showItems(items)
        view.hideLoading()
    }

    fun handleError(e: Throwable) {
        Logger.recordException(e)
        view.showError()
        view.hideLoading()
    }

    /**
     * Must be assigned to view before any presenter method runs, since every path calls into it.
     */
    interface HomeCommunityView {
        fun showError()
        fun isVisibleToUser(): Boolean
        fun showItems(items: List<ListItem>)
        fun showLoading()
        fun hideLoading()
        fun updateItems()
        fun onPageChanged(position: Int)
    }
}
