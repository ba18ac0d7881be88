/*
 * Shows coaches in a two-column grid and passes the presenter's results to the screen through the
 * show and hide callbacks. onCreate injects the presenter and navigator, sets itself as the
 * presenter's view and then starts loading. A tap on a cell goes from the adapter through
 * presenter.view to onCoachClicked, which opens the detail screen with a shared-element
 * transition. When that screen returns, onActivityReenter reads the updated connected coach ids
 * from the result. If coaches are already loaded, it only updates their checkmarks; otherwise it
 * loads the profiles again.
 */
package velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem
import velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_coaches_overview.*
import javax.inject.Inject

class CoachOverviewActivity : BaseActivity(), CoachOverviewPresenter.View {

    @Inject
    lateinit var presenter: CoachOverviewPresenter

    @Inject
    lateinit var navigator: Navigator

    lateinit var adapter: CoachOverviewAdapter

    /**
     * Shares three views with the detail screen: the clicked cell under the transition name it
     * already has, the toolbar under the name set in onCreate, and the system status bar
     * background. The current connected ids go to the navigator together with the coach.
     */
    override fun onCoachClicked(item: WelriNex, view: View, myConnectedCoachIds: ArrayList<Long>) {
        val statusBar = findViewById<View>(android.R.id.statusBarBackground)

        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            Pair<View, String>(view, ViewCompat.getTransitionName(view)),
            Pair<View, String>(toolbar, resources.getString(R.string.toolbar_transition_name)),
            Pair<View, String>(statusBar, "android:status:background"),
        )

        navigator.openCoachDetail(item, true, options, myConnectedCoachIds)
    }

    override fun showContent() {
        no_content_view.setGone()
        coach_list.setVisible()
    }

    /**
     * Replaces the whole list and redraws every cell, because the adapter reads items directly and
     * does no diffing.
     */
    override fun showCoachItems(coaches: List<CoachOverviewItem>) {
        adapter.items = coaches
        adapter.notifyDataSetChanged()
    }

    /**
     * overridePendingTransition has to come after super.finish() to replace the default exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Runs when the detail screen returns through the shared-element transition. The result intent
     * carries the new connected ids under EXTRA_CONNECTED_COACH_IDS.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val newAssignedCoachIds = data.getSerializableExtra(EXTRA_CONNECTED_COACH_IDS) as ArrayList<Long>

            // We returned to the coach overview, so we know the profile ids have already been loaded. Therefore, we
            // only need to update the checkmark, no need to re-load all coach profiles.
            if (presenter.coachOverviewItems.isNotEmpty()) {
                presenter.assignedCoachMemberIds = newAssignedCoachIds
                // Example: with ids [3, 7], the coach with memberId 7 gets its checkmark and the
                // coach with memberId 5 loses it.
                presenter.coachOverviewItems.forEach {
                    it.isConnectedToUser = presenter.assignedCoachMemberIds.contains(it.welriNex.memberId)
                }
                presenter.view.showCoachItems(presenter.coachOverviewItems)
            } else {
                presenter.loadCoachProfiles()
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_coaches_overview)
        // presenter and navigator are lateinit, so any use of them before this injection throws.
        Injector.obtain(this).inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.coach_overview)
        displayBackArrow(toolbar)

        // Must match the name used for the toolbar pair in onCoachClicked, or the toolbar won't
        // take part in the transition.
        toolbar.transitionName = resources.getString(R.string.toolbar_transition_name)
        toolbar.setToolbarTopPadding()
        coach_list.bindScrollElevation(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        coach_list.layoutManager = GridLayoutManager(this, 2)
        adapter = CoachOverviewAdapter(object : CoachOverviewAdapter.OnCoachClickListener {
            override fun onCoachClick(item: WelriNex, view: View) {
                presenter.view.onCoachClicked(item, view, presenter.assignedCoachMemberIds)
            }
        })
        coach_list.adapter = adapter
        coach_list.applyEndInsets()

        // Set before loadCoachProfiles so the presenter's callbacks have a view to reach.
        presenter.view = this
        presenter.loadCoachProfiles()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, including a return from the detail screen.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_OVERVIEW)
    }

    override fun showNoConnectionError() {
        no_content_view.setContent(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)
        no_content_view.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
        no_content_view.setContent(R.drawable.ic_person_toned, R.string.no_coaches_in_finder)
        no_content_view?.resetButton()
        no_content_view.visibility = View.VISIBLE
    }

    override fun showLoading() {
        loader.setVisible()
    }

    override fun hideEmptyState() {
        no_content_view.setGone()
    }

    override fun hideLoading() {
        loader.setGone()
    }

    companion object {
        const val EXTRA_CONNECTED_COACH_IDS: String = "extra_connected_coach_ids"
    }
}
