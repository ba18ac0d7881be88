/*
 * Shows the explore tab, which hosts several widgets, each with its own presenter. It refreshes
 * them on resume, and HomeExplorePresenter calls back through it for pull-to-refresh. refreshIcon
 * runs when the tab is shown. It tracks analytics, then either reloads every widget when the
 * selected club has changed since the previous visit, or refreshes only challenges. tabSelected is
 * set there and cleared by notifyChanged.
 */
package velrato.android.aldeno.presentation.screen.home.explore.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.extensions.hideView
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.showView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.explore.presenter.HomeExplorePresenter
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchActivity
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_home_explore.*
import kotlinx.coroutines.launch
import javax.inject.Inject

class HomeExploreFragment : Fragment(),
    HomeExplorePresenter.View, BottomNavigationItem.BottomNavItemView {

    companion object {
        const val DEFAULT_STATE = 0
    }

    @Inject lateinit var presenter: HomeExplorePresenter
    /**
     * True from refreshIcon until notifyChanged; the presenter reads it through isTabSelected.
     */
    private var tabSelected: kotlin.Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fills presenter. refreshIcon checks isInitialized, so a call made before this point
        // is skipped rather than failing.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_explore, container, false)
    }

    override fun onPause() {
        super.onPause()
        workouts.reloadWorkouts()
        activities.cardPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every widget refreshes on each resume, whatever the club check in refreshIcon decides.
        events.refresh()
        workouts.refresh()
        activities.refresh()
        vod_video_workouts.refresh()
        club_video_workouts.refresh()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        swipe_refresh.setOnRefreshListener { presenter.refresh() }

        search_bar.setOnDebouncedClickListener {
            // The search screen is started from the navigator's activity, not from this fragment's
            // context.
            val navigator = presenter.navigator
            navigator.startActivity(Intent(navigator.getActivity(), ExploreSearchActivity::class.java))
        }

        val workoutsWidget = workouts
        workoutsWidget.inExploreMode = true
        workoutsWidget.cardPresenter.toggleEnabled = true
        workoutsWidget.addToggleAction()

        // refresh and refreshIcon both read presenter.view, which is lateinit and throws if read
        // before this assignment.
        presenter.view = this

        val searchHint = presenter.searchInteractor.searchHint
        // A null or empty hint hides the search bar entirely; any other text is shown as its hint.
        if (!searchHint.isNullOrEmpty()) {
            setSearchHint(searchHint)
            showSearchBar()
        } else {
            hideSearchBar()
        }
    }

    override fun refreshIcon() {
        setupToolbar()
        (activity as BaseActivity?)?.setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        tabSelected = true
        if (::presenter.isInitialized) {
            presenter.run {
                // When view is this fragment, tabSelected was just set to true, so the screen is
                // tracked before the tab-click event.
                if (view.isTabSelected()) {
                    analyticsInteractor.trackScreen(AnalyticsScreen.HOME_EXPLORE)
                }
                analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_EXPLORE_TAB_CLICK)

                val userId = userDetails.selectedClubId
                // Example: lastUserId 7 and club 9 give true, and 9 is stored. Club 0 gives false
                // and keeps 7. A first visit with club 9 gives false but stores 9, so only a later
                // switch reloads.
                val refreshExploreWidgets = when {
                    userId <= 0 -> false
                    lastUserId == null -> false
                    lastUserId != userId -> true
                    else -> false
                }
                if (userId > 0) {
                    lastUserId = userId
                }

                if (refreshExploreWidgets) {
                    view.refreshExploreWidgets()
                } else {
                    view.refreshChallenges()
                }
            }
        }
    }

    override fun clearSelection() {}
    override fun resetState() {}
    override fun notifyChanged() {
        // Makes isTabSelected report false until refreshIcon runs again.
        tabSelected = false
    }

    override fun setTitle(title: String) {}
    override fun isTabSelected(): Boolean {
        return tabSelected
    }

    override fun showSearchBar() {
        search_bar.showView()
    }

    override fun hideSearchBar() {
        search_bar.hideView()
    }

    override fun setSearchHint(text: String) {
        search_bar.setHint(text)
    }

    override fun hideTitle() {
        // The safe call skips scrolling when scroll_view is null.
        scroll_view?.let { scrollView ->
            scrollView.scrollTo(0, 0)
            scrollView.fling(-5000) // scroll all the way up
        }
    }

    private fun setupToolbar() {
        // When activity is null nothing is set up. The cast requires the host to be an
        // AppCompatActivity.
        activity?.let {
            (it as AppCompatActivity).setSupportActionBar(toolbar)
            it.supportActionBar?.setTitle(R.string.explore_tab_title)
            toolbar.setToolbarTopPadding()
        }
    }

    override fun refreshExploreWidgets() {
        // Most actions clear the widget's stored load marker (lastLoadedDate, timestamp,
        // lastLoadTime) before loading. Widgets whose presenter has no view are skipped.
        val refreshActions = listOf<() -> Unit>(
            // reload upcoming events
            {
                events.run {
                    if (presenter.view != null) {
                        // The events widget forces the load instead of clearing a marker.
                        presenter.loadData(forceRefresh = true)
                    }
                }
            },
            // reload workouts
            {
                workouts.run {
                    // Workouts has no view check: its interactor reloads first, then the card
                    // presenter refreshes.
                    cardPresenter.interactor.reload()
                    cardPresenter.refresh()
                }
            },
            // reload classes
            {
                activities.run {
                    if (cardPresenter.view != null) {
                        cardPresenter.lastLoadedDate = null
                        cardPresenter.loadData()
                    }
                }
            },
            // reload challenges
            {
                challenges.run {
                    if (presenter.view != null) {
                        presenter.timestamp = null
                        presenter.loadData()
                    }
                }
            },
            // reload on-demand video workouts
            {
                vod_video_workouts.run {
                    if (explorePresenter.view != null) {
                        explorePresenter.lastLoadTime = null
                        explorePresenter.loadData()
                    }
                }
            },
            // reload club video workouts
            {
                club_video_workouts.run {
                    if (explorePresenter.view != null) {
                        explorePresenter.lastLoadTime = null
                        explorePresenter.loadData()
                    }
                }
            }
        )

        // lifecycleScope cancels these loads when the fragment is destroyed. This method returns
        // before any load completes.
        refreshActions.forEach { refreshAction ->
            // Each refresh runs in its own coroutine, so all updates start in parallel
            lifecycleScope.launch {
                refreshAction()
            }
        }
    }

    override fun refreshChallenges() {
        challenges.refresh()
    }

    override fun stopRefreshing() {
        // Called by the presenter once its refresh delay ends.
        swipe_refresh.isRefreshing = false
    }
}
