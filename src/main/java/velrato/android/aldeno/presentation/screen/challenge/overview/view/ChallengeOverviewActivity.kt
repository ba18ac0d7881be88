/*
 * Shows challenges in a two-column grid and serves as the View that ChallengeOverviewPresenter
 * drives through showItems, the loader, empty-state and search-text callbacks. Typing in the
 * search bar, reaching the next page, pulling to refresh and tapping a challenge each call into
 * the presenter, and the presenter's results come back through those View methods. The presenter
 * gets this activity as its view only at the end of onCreate, after every widget is wired. Its
 * subscriptions are cleared in onPause, and syncAndTrackScreen is called again on every onResume.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.view

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.challenge.overview.grid.ChallengeGridAdapter
import velrato.android.aldeno.presentation.screen.challenge.overview.grid.ChallengeOverviewItemDecoration
import velrato.android.aldeno.presentation.screen.challenge.overview.presenter.ChallengeOverviewPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_challenge_overview.*
import javax.inject.Inject

class ChallengeOverviewActivity : BaseActivity(), ChallengeOverviewPresenter.View {

    companion object { }

    /**
     * Assigned in onCreate before the grid gets a layout manager's first layout, so the span
     * lookup can read it safely.
     */
    lateinit var adapter: ChallengeGridAdapter
    lateinit var recyclerViewPaginationHandler: RecyclerViewPaginationHandler
    @Inject lateinit var presenter: ChallengeOverviewPresenter

    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var networkDetector: NetworkDetector

    /**
     * Read once on first access. It stays null when the launching intent has no such extra, and it
     * is handed to the presenter through getSearchText.
     */
    private val prefilledSearchQuery: String? by lazy {
        intent.getStringExtra("extra_prefilled_query")
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so this pair of animations replaces the default exit transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showEmptyState() {
        // The message is chosen from connectivity at the moment of the call, so an offline device
        // sees the network error instead of the not-found text.
        no_content.setMessage(
            null,
            if (!networkDetector.isConnected()) R.string.error_no_network_connection else R.string.challenges_not_found
        )
        no_content.visibility = android.view.View.VISIBLE
        loader.visibility = android.view.View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_overview)
        Injector.getComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        // Search is offered when either flag holds; otherwise the bar is removed and a plain title
        // is shown.
        val shouldShowSearch = clubFeatures.isCommunityEnabled || userDetails.hasCoachingFeatures()
        if (shouldShowSearch) {
            search_bar.setHint(R.string.search_challenges)
            search_bar.setListener(object : FixedSearchBar.Listener {
                override fun onTextChanged(text: String?) = presenter.setSearchQuery(text)
            })
        } else {
            search_bar.gone()
            toolbar.setTitle(R.string.challenges)
        }

        grid.bindScrollElevation(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // With two spans, items of view type 2 sit two per row, while a type 1 item or any other
        // type takes a whole row of its own.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Only view type 2 takes a single column, every other type spans the full row
                return when (adapter.getItemViewType(position)) {
                    1 -> 2
                    2 -> 1
                    else -> 2
                }
            }
        }

        grid.addItemDecoration(ChallengeOverviewItemDecoration())
        grid.layoutManager = layoutManager
        grid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag clears focus from the search bar and hides the keyboard so it
                // does not cover the grid.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    search_bar.clearFocusAndHideKeyboard()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        adapter = ChallengeGridAdapter { challenge -> presenter.navigator.openChallengeDetail(challenge) }
        grid.setAdapter(adapter)
        // Built with the same layout manager the grid uses. hideEmptyState resets it.
        recyclerViewPaginationHandler = RecyclerViewPaginationHandler(grid, layoutManager, 5)
        recyclerViewPaginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            // Each further page is requested with the presenter's current searchQuery, so paging
            // continues the active search.
            override fun onNextPage(page: Int) = presenter.searchChallenges(presenter.searchQuery, page)
        })

        swipe_refresh.setOnRefreshListener { presenter.loadOrSearch() }
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions are cleared here and not in onDestroy, so work started by the presenter is
        // dropped whenever the screen leaves the foreground.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.syncAndTrackScreen()
    }

    // ChallengeOverviewPresenter.View

    override fun showItems(items: List<ListItem>) {
        // Stores a copy of the list and then redraws every item.
        adapter.items = items.toList()
        adapter.notifyDataSetChanged()
    }

    override fun setSearchText(text: String) {
        // Posted to the toolbar so the text is set on a later pass of the UI thread instead of
        // right away.
        toolbar.post { search_bar.setText(text) }
    }

    override fun getSearchText(): String? = prefilledSearchQuery

    override fun showLoader() {
        loader.visible()
    }

    override fun hideLoader() {
        loader.gone()
    }

    override fun showContent() {
        no_content.visibility = android.view.View.GONE
    }

    override fun hideContent() {
        // Only stops the pull-to-refresh spinner; the grid itself stays visible.
        swipe_refresh.isRefreshing = false
    }

    override fun hideEmptyState() {
        // Only resets the pagination handler and does not change any view's visibility.
        recyclerViewPaginationHandler.reset()
    }
}
