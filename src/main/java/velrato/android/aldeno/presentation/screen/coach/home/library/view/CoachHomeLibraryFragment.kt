/*
 * Hosts the coach library tab as a bottom navigation item and acts as the presenter's View.
 * Injection and the presenter's view link happen in onViewCreated, before onResume asks the
 * presenter to set up the screen and track it. The tabShown flag is set by refreshIcon and
 * hideTitle and cleared by notifyChanged. The presenter reads it through isTabShown to decide
 * whether to report the screen. Each resume also refreshes the club workouts, video workouts and
 * activities cards.
 */
package velrato.android.aldeno.presentation.screen.coach.home.library.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.home.library.presenter.CoachHomeLibraryPresenter
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_coach_home_library.*
import javax.inject.Inject

class CoachHomeLibraryFragment : Fragment(), BottomNavigationItem.BottomNavItemView, CoachHomeLibraryPresenter.View {

    @Inject lateinit var presenter: CoachHomeLibraryPresenter

    /**
     * True while this tab counts as shown, and read by the presenter before it tracks the screen.
     */
    private var tabShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_coach_home_library, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Stops the club workouts card's presenter work while paused; onResume refreshes the card
     * again.
     */
    override fun onPause() {
        super.onPause()
        club_workouts_card.presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.setScreenVisuals()
        presenter.trackScreen()
        club_workouts_card.refresh()
        vod_video_workouts.refresh()
        activities_card.refreshVisibility()

    }

    override fun setTitle(title: String) {
        // Do nothing
    }

    /**
     * Marks the tab as shown, so the trackScreen call further down reports it.
     */
    override fun refreshIcon() {
        tabShown = true
        // Without an attached activity there is no action bar to set up, so that step is skipped.
        if (activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.library)
            scroll_view.bindNestedScrollListener(toolbar)
        }

        // This can run before onViewCreated has injected the presenter, and touching it then would
        // throw.
        if (this::presenter.isInitialized) {
            presenter.coachClientDataMapper.clearSelectedCoachClient()
            presenter.setScreenVisuals()
            presenter.trackScreen()
        }
    }

    override fun showQuantityToast(quantityId: Int, amount: Int) {
        // The amount is passed twice: once to pick the plural form and once as the format
        // argument.
        Toast.makeText(activity, resources.getQuantityString(quantityId, amount, amount), Toast.LENGTH_LONG).show()
    }

    override fun showLockedText(maxClients: Int) {
        portal_locked_text.setVisible()
        portal_locked_text.text = resources.getString(R.string.freemium_warning_max_clients_for_coaching, maxClients)
    }

    override fun showContent() {
        scroll_view.setVisible()
    }

    override fun hideContent() {
        scroll_view.setGone()
    }

    override fun hideLockedText() {
        portal_locked_text.setGone()
    }

    override fun showTabTip() {
        // Dismissing the tip turns its preference off, so showLibraryContent will not show it
        // again.
        val listener = object : TipCard.Listener {
            override fun onDismissed() {
                presenter.tabTipPrefsInteractor.disableCoachLibraryTabTip()
            }
        }

        coach_tip_card.setContent(resources.getString(R.string.library_tooltip_title), resources.getString(R.string.library_tab_tip_explanation), listener)
        coach_tip_card.findViewById<BrandAwareImageView>(R.id.pointer_icon).setGone()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before the view is assigned, because the presenter field is
        // lateinit.
        Injector.getComponent(this).inject(this)
        presenter.view = this
    }

    override fun clearSelection() {
        // Do nothing
    }

    override fun isTabShown(): Boolean {
        return tabShown
    }

    override fun notifyChanged() {
        // Clears the shown flag, so later trackScreen calls stop reporting until refreshIcon or
        // hideTitle sets it again.
        tabShown = false
    }

    override fun resetState() {
        // Do nothing
    }

    override fun hideTitle() {
        tabShown = true
    }
}
