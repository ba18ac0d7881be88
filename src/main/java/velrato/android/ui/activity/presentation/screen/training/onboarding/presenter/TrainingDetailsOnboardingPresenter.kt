/*
 * A presenter that, once attached, loads an example activity item from the display density
 * interactor inside its coroutine scope and prints it on the view.
 */
package velrato.android.ui.activity.presentation.screen.training.onboarding.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import javax.inject.Inject

/**
 * Presenter of the training details onboarding: shows an example activity item while the user
 * picks a display density.
 */
class TrainingDetailsOnboardingPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showOnboardingContent()
        fun openForwardIntent()
        fun print(item: ActivityDiaryDayItem)
        fun getDisplayDensity(): DisplayDensity
    }

    @Inject
    lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /**
     * Stores the view, then loads the example item and prints it.
     */
    fun attach(view: View) {
        // The view is stored before the launch because the coroutine reads it back through the
        // property.
        this.view = view
        presenterScope.launch {
            // The qualified this reads the presenter's view property when the item is ready, so
            // the view set by the latest attach gets it.
            this@TrainingDetailsOnboardingPresenter.view.print(displayDensityInteractor.getExampleActivityItem())
        }
    }
}
