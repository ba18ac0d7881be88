/*
 * Onboarding step where the user picks a coach through a selector widget. Dependencies are
 * injected in onCreate. onViewCreated builds the content and registers the fragment as the
 * presenter's view; this has to happen before onResume reads that lateinit view. onResume logs the
 * screen, logs a second screen only while the view is active, and refreshes the selector.
 * loadContent leaves the step through the listener's back action.
 */
package velrato.android.aldeno.presentation.screen.onboarding.coach.view

import android.os.Bundle
import android.view.View

import app.callbacks2.DeferredUiUpdate

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.onboarding.coach.presenter.MyCoachBreadCrumbPresenter
import velrato.android.aldeno.presentation.widget.coachselection.MyCoachSelectorView
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class MyCoachBreadCrumbFragment : BreadCrumbFragment(), MyCoachBreadCrumbPresenter.View {

    @Inject
    lateinit var presenter: MyCoachBreadCrumbPresenter
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    private val coachSelector: MyCoachSelectorView
        get() = view!!.findViewById(R.id.coach_selector)

    override fun getAnalyticsScreen(): AnalyticsScreen = AnalyticsScreen.INTAKE_SELECT_COACH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.obtain(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.choose_your_coach)

        setContentView(View.inflate(context, R.layout.fragment_intake_select_coach, null))
        // The primary button belongs to the host activity and may be absent. Posting defers the
        // update until after the current UI pass.
        val primaryButton = activity?.findViewById<View>(R.id.primary_button)
        if (primaryButton != null) {
            primaryButton.post(DeferredUiUpdate(this, primaryButton, 3))
        }

        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_SELECT_COACH)
        // The coach-select onboarding event is logged only while the view reports itself active.
        if (presenter.view.isActive()) {
            presenter.analyticsInteractor.trackScreen(AnalyticsScreen.FITNESS_ONBOARDING_COACH_SELECT)
        }
        // Refreshed on every resume, so returning to this step redraws the selector.
        coachSelector.refresh()
    }

    override fun loadContent() {
        // Does nothing if injection has not yet set the presenter.
        if (::presenter.isInitialized) {
            presenter.view.getListener()?.onBackClicked()
        }
    }

    /**
     * Delegates to the base class so the fragment satisfies the presenter's View interface.
     */
    override fun getListener(): BreadCrumbFragment.Listener? = super.getListener()

    override fun refresh() {}

    override fun setupViews() {}

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
