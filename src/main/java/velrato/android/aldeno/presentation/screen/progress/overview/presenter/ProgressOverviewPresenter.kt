/*
 * Holds which progress tab is selected and reports the matching analytics screen. The activity
 * sets view and bodyCompositionSelected, and calls trackScreen.
 */
package velrato.android.aldeno.presentation.screen.progress.overview.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator

import javax.inject.Inject

class ProgressOverviewPresenter @Inject constructor() : ScreenPresenter() {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Must be assigned by the activity before anything reads it.
     */
    lateinit var view: View

    /**
     * True selects the body composition screen name in trackScreen, false the overview name.
     */
    var bodyCompositionSelected: Boolean = false

    fun trackScreen() {
        val screen = if (bodyCompositionSelected) {
            AnalyticsScreen.PROGRESS_BODY_COMPOSITION
        } else {
            AnalyticsScreen.PROGRESS_OVERVIEW
        }
        analyticsInteractor.trackScreen(screen)
    }


    interface View {
        fun showEditMenu()
        fun hideEditMenu()
        fun selectBodyCompositionTab()
    }
}
