/*
 * Drives the challenge overview screen. It waits once on the challenge sync worker, then either
 * loads the joined challenges plus the first search page or runs a text search, and renders the
 * result through the View callbacks. loadChallenges replaces challengeItems with a merged,
 * deduplicated list, while searchChallenges appends to it. showChallenges turns challengeItems
 * into sectioned displayItems. Every Rx subscription goes into subscriptions, which setSearchQuery
 * clears before it starts new work.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.presenter

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.challenge.overview.grid.ChallengeSubHeaderItem
import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeItem
import velrato.android.aldeno.presentation.screen.challenge.overview.model.ChallengeOverviewRetrieveInteractor
import velrato.android.aldeno.pro.teamwave.R
import rx.Single
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ChallengeOverviewPresenter @Inject constructor() :
    ScreenPresenter() {

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var retrieveInteractor: ChallengeOverviewRetrieveInteractor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Must be assigned before syncAndTrackScreen, loadOrSearch or setSearchQuery runs, since each
     * of them reaches the view.
     */
    lateinit var view: View

    /**
     * Set when the worker observer's first callback fires. After that, syncAndTrackScreen loads
     * directly and does not observe the worker again.
     */
    private var syncCompleted = false
    var searchQuery = ""
        private set
    /**
     * Source list for showChallenges. loadChallenges replaces it and searchChallenges appends to
     * it.
     */
    var challengeItems: ArrayList<ChallengeItem> = arrayListOf()
    var displayItems = ArrayList<ListItem>()

    val subscriptions = CompositeSubscription()

    /**
     * Either observer callback triggers loadOrSearch, but only the first sets syncCompleted, and
     * it does so after loading. The screen is tracked on every call, whether or not the sync has
     * finished.
     */
    @Suppress("UNCHECKED_CAST")
    fun syncAndTrackScreen() {
        if (syncCompleted) {
            loadOrSearch()
        } else {
            ExtensionsUtils.observeWorkState(
                syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.CHALLENGE_UPDATE_SYNC.type) as LiveData<List<WorkInfo>>,
                {
                    loadOrSearch()
                    syncCompleted = true
                }, {
                    loadOrSearch()
                })
        }
        analyticsInteractor.trackScreen(AnalyticsScreen.CHALLENGE_OVERVIEW)
    }

    /**
     * Each page of results adds only the unjoined challenges that are not already in
     * challengeItems by ChallengeItem equality, so successive pages accumulate. An empty page
     * still redraws the current list.
     */
    fun searchChallenges(searchQuery: String, page: Int) {
        val subscription =
            retrieveInteractor.search(searchQuery, page).subscribe({ challengeItems ->
                view.hideLoader()
                if (challengeItems.isNotEmpty()) {
                    val others = challengeItems.filter {
                        !it.challenge.joined
                    }
                    this.challengeItems.addAll(others.filter {
                        !this.challengeItems.contains(
                            it
                        )
                    })
                }
                showChallenges(this.challengeItems)
            }, {
                view.showEmptyState()
            })

        subscriptions.add(subscription)
    }

    fun loadChallenges() {
        // When offline, the empty state is shown and nothing is requested, so challengeItems keeps
        // its previous contents.
        if (!networkDetector.isConnected()) {
            view.showEmptyState()
            return
        }
        view.hideEmptyState()
        view.showLoader()
        val requests = ArrayList<Single<List<ChallengeItem>>>()
        val joinedChallenges = retrieveInteractor.getJoinedChallenges()
        requests.add(joinedChallenges)

        // Empty query, first page. Its size comes from the interactor's stored joined list.
        requests.add(retrieveInteractor.search("", 1))

        // The joined Single is added to requests first. If zipSingles keeps that order, the joined
        // copy is the one kept for a shared remote id.
        val subscription = RxJavaExtensionsUtils.zipSingles(requests).subscribe({ challengeItems ->
            // Joined and searched challenges may share a remote id; keep only the first of each.
            val deduplicatedArrayList =
                ArrayList(challengeItems.flatten().distinctBy { it.challenge.remoteId })
            this.challengeItems =
                deduplicatedArrayList
            showChallenges(deduplicatedArrayList)
        }, {
            view.showEmptyState()
        })
        subscriptions.add(subscription)
    }

    fun loadOrSearch() {
        val searchText = view.getSearchText()
        // A non-empty search box goes through setSearchQuery, which cancels pending work and
        // restarts the search from page 1.
        if (searchText.isNullOrEmpty()) {
            loadChallenges()
        } else {
            val viewSearchText = view.getSearchText()
            if (viewSearchText != null) {
                setSearchQuery(viewSearchText)
                view.setSearchText(viewSearchText)
            }
        }
    }

    /**
     * Only active challenges are shown, split into joined and available. Example: 2 joined and 3
     * available give a joined header, 2 items, an "other" header and 3 items, seven entries in
     * all. With no joined challenges, the available items appear without any headers.
     */
    private fun showChallenges(challenges: List<ChallengeItem>) {
        displayItems = ArrayList()

        val activeChallenges = challenges.filter { it.challenge.isActive() }

        val joinedChallenges = arrayListOf<ChallengeItem>()
        val availableChallenges = arrayListOf<ChallengeItem>()

        activeChallenges.forEach {
            if (it.challenge.joined) {
                joinedChallenges.add(it)
            } else {
                availableChallenges.add(it)
            }
        }

        if (joinedChallenges.isNotEmpty()) {
            displayItems.add(
                ChallengeSubHeaderItem(
                    0,
                    title = resourceRetriever.getString(
                        R.string.joined_amount_x, joinedChallenges.size
                    )
                )
            )
            displayItems.addAll(joinedChallenges)
            if (availableChallenges.isNotEmpty()) {
                displayItems.add(
                    ChallengeSubHeaderItem(
                        1,
                        title = resourceRetriever.getString(R.string.other)
                    )
                )
            }
        }
        displayItems.addAll(availableChallenges)

        view.hideContent()
        view.hideLoader()
        view.showItems(displayItems)
        // Emptiness is judged on the unfiltered list, so a list made only of inactive challenges
        // shows content with no items.
        if (challenges.isEmpty()) {
            view.showEmptyState()
        } else {
            view.showContent()
        }
    }

    interface View {
        fun showItems(items: List<ListItem>)

        fun showContent()

        fun showEmptyState()

        fun hideEmptyState()

        fun hideLoader()

        fun showLoader()

        fun getSearchText(): String?

        fun setSearchText(text: String)

        fun hideContent()
    }

    fun setSearchQuery(query: String?) {
        // Unsubscribes any pending load or search so that late results cannot overwrite the list
        // for the new query. The composite stays usable for later additions.
        subscriptions.clear()
        searchQuery = query ?: ""
        // Search appends to challengeItems, so the list is emptied first. loadChallenges replaces
        // the list on its own.
        if (searchQuery.isNotEmpty()) {
            challengeItems.clear()
            view.showLoader()
            searchChallenges(searchQuery, 1)
        } else {
            loadChallenges()
        }
    }
}
