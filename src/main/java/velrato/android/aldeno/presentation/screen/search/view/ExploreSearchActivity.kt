/*
 * Hosts the search screen and acts as the presenter's View. Typed text goes to the presenter, and
 * results come back through an observer on the interactor's LiveData, which the presenter turns
 * into calls to the show methods here. Order matters: injection must run before anything touches
 * the presenter, `presenter.view` is set at the end of onCreate, and the observer is registered in
 * onResume, so the view exists before results arrive. Header clicks record analytics and open a
 * filtered overview for the current query. Results from child screens are sent to the presenter
 * according to their request code.
 */
package velrato.android.aldeno.presentation.screen.search.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.hideKeyboard
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutContentType
import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutOverviewActivity
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FitnessBaseActivity
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListHeaderItem
import velrato.android.aldeno.presentation.screen.search.model.ExploreSearchListResultItem
import velrato.android.aldeno.presentation.screen.search.presenter.ExploreSearchLifecycleOwner
import velrato.android.aldeno.presentation.screen.search.presenter.ExploreSearchObserver
import velrato.android.aldeno.presentation.screen.search.presenter.ExploreSearchPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_explore_search.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject

class ExploreSearchActivity : FitnessBaseActivity(), ExploreSearchPresenter.View {

    /**
     * Assigned in onCreate; updateAdapter would throw if called before then.
     */
    private lateinit var adapter: ExploreSearchResultAdapter

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var presenter: ExploreSearchPresenter

    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explore_search)

        // Must run before any access to the lateinit presenter or becomeProController, which would
        // otherwise throw UninitializedPropertyAccessException.
        Injector.obtain(this).inject(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)
        toolbar.setToolbarTopPadding()
        list.bindScrollElevation(toolbar)

        search_bar.applyColors()
        search_bar.setListener(object : FixedSearchBar.Listener {
            override fun onTextChanged(text: String?) {
                // Every text change, including null or cleared text, goes straight to the
                // presenter.
                presenter.onSearchTextChanged(text)
            }
        })

        // Requests the keyboard 200 ms after onCreate. Running in lifecycleScope cancels the wait
        // if the activity is destroyed first.
        lifecycleScope.launch {
            delay(200)
            search_bar.showKeyboard()
        }

        no_content.setupNoContentView(
            R.drawable.ic_no_search_results,
            R.string.explore_search_empty_state
        )

        // The empty-state view starts visible and stays until showRecentSearches or
        // showSearchResults hides it.
        no_content.showText()
        no_content.visibility = View.VISIBLE

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(
            R.color.white_fifty_percent_alpha,
            screen_container
        )

        list.layoutManager = LinearLayoutManager(this)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Hide the keyboard when the user starts scrolling.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == android.widget.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    list.hideKeyboard()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        adapter = ExploreSearchResultAdapter(
            object : ExploreSearchHeaderItemViewHolder.Listener {
                override fun onHeaderClick(headerType: ExploreSearchListHeaderItem.HeaderType) {
                    // RECENT headers are not tracked, and they fall through to the empty else
                    // branch, so clicking one does nothing. For example, CHALLENGE with the query
                    // "run" tracks a show-all click with CHALLENGE's technicalValue and opens the
                    // challenge overview filtered by "run".
                    if (headerType != ExploreSearchListHeaderItem.HeaderType.RECENT) {
                        val params = AnalyticsParameterBuilder().apply {
                            addParameter(AnalyticsParameterEvent.CONTENT_TYPE, headerType.technicalValue)
                        }
                        presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, params)
                    }
                    val searchQuery = presenter.view.getSearchQuery()
                    when (headerType) {
                        ExploreSearchListHeaderItem.HeaderType.CLASS -> presenter.navigator.openScheduleWithFilter()
                        ExploreSearchListHeaderItem.HeaderType.ACTIVITY -> {
                            // The activity browser is set to today's date with the timer and
                            // footer flags switched on.
                            val config = ActivityFlowConfig.Builder().apply {
                                timestamp = Timestamp.today()
                                showTimerFlag = true
                                showFooterFlag = true
                            }.build()
                            presenter.navigator.openActivityBrowser(
                                presenter.view.getSearchQuery(), false, false, true, false, true, config
                            )
                        }
                        ExploreSearchListHeaderItem.HeaderType.WORKOUT -> presenter.navigator.openWorkoutOverview(
                            Timestamp.today(),
                            searchQuery
                        )
                        ExploreSearchListHeaderItem.HeaderType.CHALLENGE -> presenter.navigator.openChallengeOverview(
                            searchQuery
                        )
                        // Both video headers open the same overview for today, differing only in
                        // content type: VOD_VIDEO here and CLUB_VIDEO below.
                        ExploreSearchListHeaderItem.HeaderType.VIDEO_WORKOUT_VOD -> presenter.navigator.openVideoWorkoutOverview(
                            VideoWorkoutOverviewActivity.Config(
                                VideoWorkoutContentType.VOD_VIDEO,
                                searchQuery,
                                Timestamp.today()
                            )
                        )
                        ExploreSearchListHeaderItem.HeaderType.VIDEO_WORKOUT_CLUB -> presenter.navigator.openVideoWorkoutOverview(
                            VideoWorkoutOverviewActivity.Config(
                                VideoWorkoutContentType.CLUB_VIDEO,
                                searchQuery,
                                Timestamp.today()
                            )
                        )
                        else -> {}
                    }
                }
            },
            object : ExploreSearchResultItemViewHolder.Listener {
                override fun onResultItemClick(item: ExploreSearchListResultItem) {
                    presenter.onSearchResultItemClicked(item)
                }
            },
            object : ExploreSearchClearRecentItemViewHolder.Listener {
                override fun onClearRecentClick() {
                    presenter.onCleanRecentClicked()
                }
            })
        list.adapter = adapter
        list.applyEndInsets()

        // Everything the presenter later calls on its view, through the observer or through header
        // clicks, depends on this assignment.
        presenter.view = this
        // The hint is changed only when the interactor supplies one; otherwise the search bar
        // keeps its own.
        presenter.exploreSearchInteractor.searchHint?.let { hint ->
            setSearchHint(hint)
        }
    }

    override fun onResume() {
        super.onResume()
        // The observer is bound to the presenter's lifecycle rather than the activity's, so
        // updates are delivered according to that lifecycle's state.
        presenter.exploreSearchInteractor.resultLiveData.observe(
            ExploreSearchLifecycleOwner(presenter),
            ExploreSearchObserver(presenter)
        )
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.EXPLORE_SEARCH)
    }

    override fun onPause() {
        super.onPause()
        // Disposes the presenter's pending subscriptions while the screen is not in the
        // foreground.
        presenter.subscriptions.clear()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // This code is forwarded whatever the result code is; code 30 is forwarded only on
            // RESULT_OK.
            31 -> presenter.onActivityBrowserResult(resultCode, data)
            30 -> if (resultCode == Activity.RESULT_OK) {
                presenter.onActivityDetailResult(resultCode, data)
            }
            22 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val modifiedActivity =
                        data.getSerializableExtra("extra_diary_modified_data") as DiaryModifiedActivitiesData?
                    if (modifiedActivity != null && !modifiedActivity.isMultiDayPlan && modifiedActivity.timestamp.isToday()) {
                        presenter.goToTrainingDetails(
                            modifiedActivity.timestamp,
                            modifiedActivity.diaryViewType,
                            modifiedActivity.planInstanceLocalId,
                            modifiedActivity.planInstanceRemoteId
                        )
                    } else {
                        presenter.updateDiaryActivities(modifiedActivity)
                    }
                }
            }
            36 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // This branch expects the result Intent to carry a Config under this key,
                    // because the cast is non-nullable.
                    val videoWorkoutDetailConfig =
                        data.getSerializableExtra(
                            "extra_flow_data"
                        ) as VideoWorkoutDetailActivity.Config
                    // When the video config has no timestamp, the entry is dated today.
                    val diaryModifiedData = DiaryModifiedActivitiesData(
                        videoWorkoutDetailConfig.timestamp ?: Timestamp.today(),
                        7,
                        1,
                        videoId = videoWorkoutDetailConfig.videoId
                    )
                    presenter.updateDiaryActivities(diaryModifiedData)
                }
            }
        }
        // Runs for every request code after the dispatch above, including codes not handled here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun setSearchHint(hint: String) {
        search_bar.setHint(hint)
    }

    override fun refreshView() {
        // A view refresh closes the search screen instead of redrawing it.
        finish()
    }

    /**
     * Recents and results render the same way: the empty-state view is hidden and the list is
     * replaced.
     */
    override fun showRecentSearches(result: List<ListItem>) {
        no_content.gone()
        updateAdapter(result)
    }

    override fun showSearchResults(result: List<ListItem>) {
        no_content.gone()
        updateAdapter(result)
    }

    /**
     * Clicking the dialog's call to action opens the pro features screen, passing the message
     * type's translation value.
     */
    override fun showBecomePro(proMessageType: BecomeProController.BecomeProMessageType) {
        becomeProController.show(proMessageType, object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                presenter.navigator.openProFeatures(messageType.translation)
            }
        })
    }

    override fun showEmptyState(query: String?) {
        // A blank or null query shows the generic prompt; any other query is formatted into a "not
        // found" message.
        if (query.isNullOrBlank()) {
            no_content.setText(R.string.explore_search_empty_state)
        } else {
            val query = resources.getString(R.string.explore_search_query_not_found, query)
            no_content.setText(query) // e.g. no results for "FOo"
        }

        // Clears the list so that no earlier results remain beneath the empty-state view.
        updateAdapter(emptyList())
        no_content.visibility = View.VISIBLE
    }

    override fun getSearchQuery(): String {
        return search_bar.getInput()
    }

    private fun updateAdapter(results: List<ListItem>) {
        // toList() gives the adapter its own list, so later changes to the caller's list do not
        // reach it.
        adapter.setItems(results.toList())
    }

    override fun hideKeyboard() {
        // Used by the presenter; it hides the keyboard through the list view.
        list.hideKeyboard()
    }
}
