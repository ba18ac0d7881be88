/*
 * Presenter for the coach-selection onboarding step. It carries an injected analytics interactor
 * and a reference to its view, which reports whether it is active and exposes the bread-crumb
 * listener.
 */
package velrato.android.aldeno.presentation.screen.onboarding.coach.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment

import javax.inject.Inject

class MyCoachBreadCrumbPresenter @Inject constructor() : ScreenPresenter() {

    // Injected dependencies
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Must be assigned by the fragment before it is read; a lateinit read before that throws.
     */
    lateinit var view: View

    interface View {
        fun isActive(): Boolean
        fun getListener(): BreadCrumbFragment.Listener?
    }
}
