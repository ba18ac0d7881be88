/*
 * Shows a coach's plan for one client as a scroll view of cards, a calendar day widget, a
 * swipe-to-refresh layout, a tip card and a confirmation view. The presenter is injected in
 * onCreate and gets this fragment as its view only at the end of onViewCreated, so view callbacks
 * reach this fragment only after that. onResume reloads the cards, asks the presenter for the tab
 * tip and subscribes to sync events, and onPause clears the presenter's and the challenge card's
 * subscriptions. Calendar events go back through the presenter, which then calls methods here
 * through presenter.view.
 */
package velrato.android.aldeno.presentation.screen.coach.client.plan.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.detail.view.CoachClientDetailActivity
import velrato.android.aldeno.presentation.screen.coach.client.plan.presenter.CoachClientPlanPresenter
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlin.math.max
import kotlinx.android.synthetic.main.fragment_coach_client_plan.*

class CoachClientPlanFragment : Fragment(), CoachClientPlanPresenter.View {
    // Set by the injection in onCreate, so it cannot be read before onCreate has run.
    @Inject lateinit var presenter: CoachClientPlanPresenter

    override fun hideLoading() {
        // Toggles the navigation of the client detail screen.
        if (activity != null) {
            // Requires the host activity to be CoachClientDetailActivity, because the cast throws
            // for any other host.
            var activity = this@CoachClientPlanFragment.activity
            activity = activity as CoachClientDetailActivity
            if ((activity as CoachClientDetailActivity).presenter.navigationOpen) {
                (activity as CoachClientDetailActivity).presenter.closeNavigation()
            } else {
                (activity as CoachClientDetailActivity).presenter.openNavigation()
            }
        }
    }

    // The current workout card only has its visibility rechecked, while every other card is
    // refreshed in full.
    override fun reloadCards() {
        activate_coach_client_card.refresh()
        current_workout_card.refreshVisibility()
        challenge_card.refresh()
        calendar_widget.refresh()
        nutrition_plan_card.refresh()
    }

    override fun scrollToCalendarWidget() {
        val dayPageHeader = calendar_widget
        var yDayPageHeader = dayPageHeader.y.toInt()
        // Keeps the calendar header clear of the status bar, with a floor of zero: y 400 and a bar
        // of 60 scroll to 340, while y 30 would give -30 and scrolls to 0.
        yDayPageHeader = max(0, yDayPageHeader - UIExtensionsUtils.getStatusBarHeight(resources))

        val scrollView = scroll_view
        scrollView?.scrollTo(0, yDayPageHeader)
    }

    override fun showLoading() {
        val widget = calendar_widget
        // Makes the calendar widget skip its next selection event.
        widget?.ignoreNextSelection = true
    }

    override fun showTabTip() {
        val listener = object : TipCard.Listener {
            override fun onDismissed() {
                // The interactor is not used inside the block, which writes the preference key
                // directly.
                presenter.tabTipPrefsInteractor.let {
                    // Turns the plan tab tip off once it is dismissed.
                    VelratoAppBase.prefs.setBoolean("coach.tab_tip_coach_plan_enabled", false)
                }
            }
        }
        val card = coach_tip_card
        val title = resources.getString(R.string.plan_tab_tip_title)
        val explanation = resources.getString(R.string.plan_tab_tip_explanation)
        card.setContent(title, explanation, listener)

        coach_tip_card.setPosition(1, 5)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the presenter handle results for requests it started.
        presenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated, which uses the presenter.
        Injector.getFragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coach_client_plan, container, false)
    }

    override fun onPause() {
        // Clearing keeps the same subscription container, so onResume can subscribe into it again.
        presenter.subscriptions.clear()
        confirmation_view.resetView()

        activate_coach_client_card.pause()
        challenge_card.presenter.subscriptions.clear()
        current_workout_card.refreshVisibility()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Goes through presenter.view, which is this fragment once onViewCreated has set it.
        presenter.view.reloadCards()
        presenter.showPlanTabTip()

        presenter.subscribeToSyncEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipe_refresh.setOnRefreshListener { presenter.onRefresh() }
        confirmation_view.setBottomMargin(R.dimen.bottom_navigation_confirmation_bottom_padding)

        val scrollView = scroll_view
        // Adds the navigation bar height to the bottom padding so the last card can scroll above
        // the bar; context!! throws if the fragment is not attached.
        scrollView.setPadding(
            scrollView.paddingLeft,
            scrollView.paddingTop,
            scrollView.paddingRight,
            scrollView.paddingBottom + UIExtensionsUtils.getNavigationBarHeight(context!!)
        )
        calendar_widget.listener = object : CalendarDayPageFragment.Listener {
            override fun onConfirm(confirmationText: String) {
                presenter.showConfirmation(confirmationText)
                presenter.view.reloadCards()
            }

            override fun onAction() {
                // Reaches hideLoading, which toggles the navigation of the host screen.
                presenter.view.hideLoading()
            }
        }
        // Set last, after the listeners and padding are in place.
        presenter.view = this
    }

    override fun showConfirmationMessage(confirmationText: String) {
        val confirmationView = confirmation_view
        confirmationView?.setTitle(confirmationText)
        confirmationView?.show()
    }

    override fun showRedirectedDiary(diaryData: DiaryModifiedActivitiesData, scrollToDetail: Boolean) {
        val dayPageHeader = calendar_widget

        dayPageHeader.applyDiaryData(diaryData, scrollToDetail)
    }

    override fun stopRefreshing() {
        // Called by RefreshDoneAction for both completed and failed refreshes.
        swipe_refresh.isRefreshing = false
    }

    override fun showActivityAdded() {
        // Hides the activation card once an activity has been added.
        UIExtensionsUtils.setGone(activate_coach_client_card)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
