/*
 * Onboarding presenter that reads page state from its View and tells the View which step to show.
 * view must be assigned before updateNavigation runs, because reading an unset lateinit throws.
 */
package velrato.android.aldeno.presentation.screen.onboarding.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.aldeno.presentation.navigation.Navigator

import javax.inject.Inject

class OnboardingPresenter @Inject constructor() : Presenter() {

    interface View {

        fun hideProgress()
        fun showProgress()

        fun showSkipButton()
        fun showNextButton()
        fun showSkipOnboardingDialog()
        fun showPreviousScreen()
        fun showNextScreen()

        fun showLoading()

        fun finish()

        fun isNavigationEnabled(): Boolean
        fun getPageCount(): Int
        fun getCurrentPage(): Int
        fun getAnalyticsScreen(): AnalyticsScreen?
        fun getBreadCrumbFragment(): BreadCrumbFragment?
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: OnboardingPresenter.View

    var timestamp: Long = 0

    /**
     * Makes two separate checks on the current page. Page 0 shows only the skip dialog. Page 1
     * calls showPreviousScreen and then, through the second else, also showNextScreen. Any other
     * page calls only showNextScreen.
     */
    fun updateNavigation() {
        when (view.getCurrentPage()) {
            1 -> view.showPreviousScreen()
        }

        when (view.getCurrentPage()) {
            0 -> view.showSkipOnboardingDialog()
            else -> {
                view.showNextScreen()
            }
        }
    }
}
