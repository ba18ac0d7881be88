/*
 * Tracks the habits settings screen when the view attaches. The start button enables the default
 * habits in the presenter's coroutine scope while the view shows loading. Both buttons end in
 * finishIntake, which opens the next screen and finishes the current activity.
 */
package velrato.android.aldeno.presentation.screen.onboarding.habit.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.features.habits.domain.HabitInteractor
import javax.inject.Inject

/**
 * The habits step that follows the intake loading screen: the user starts the default habits or
 * skips them, then goes on like the loading screen does (pro intake or home).
 */
class HabitIntakePresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showLoading()
        fun hideLoading()
    }

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Set by attachView; the click handlers read it, so it must be attached before any tap.
     */
    lateinit var view: View

    fun attachView(view: View) {
        this.view = view
        analyticsInteractor.trackScreen(AnalyticsScreen.HABITS_SETTINGS)
    }

    fun onStartHabitsClicked() {
        view.showLoading()
        // The hide and the navigation run only once enableDefaultHabits has returned without
        // throwing.
        presenterScope.launch {
            habitInteractor.enableDefaultHabits()
            view.hideLoading()
            finishIntake()
        }
    }

    fun onSkipClicked() {
        finishIntake()
    }

    /**
     * Only a user who is neither logged in nor pro sees the pro intake; everyone else goes home. The intake then
     * finishes, as the loading screen does, so back doesn't return to it.
     */
    private fun finishIntake() {
        // Example: a logged-out non-pro user goes to the pro intake; a logged-in user or a pro
        // member goes home.
        if (!userDetails.isLoggedIn && !userDetails.isProMember) {
            navigator.openProIntake()
        } else {
            navigator.openHome()
        }
        // The next screen is started before this activity finishes.
        navigator.getActivity().finish()
    }
}
