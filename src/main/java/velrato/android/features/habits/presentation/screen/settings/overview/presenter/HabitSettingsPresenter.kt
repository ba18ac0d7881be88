/*
 * Loads the habit list on every resume and opens a habit's detail on tap. It also stores a changed
 * enabled flag through HabitInteractor.
 */
package velrato.android.features.habits.presentation.screen.settings.overview.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The list of habits: each can be switched on or off, and tapping one opens its settings.
 */
class HabitSettingsPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showHabits(habits: List<Habit>)
    }

    @Inject
    lateinit var habitSettingsInteractor: HabitSettingsInteractor

    @Inject
    lateinit var habitInteractor: HabitInteractor

    @Inject
    lateinit var navigatorHabits: NavigatorHabits

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    fun onResume() {
        analyticsInteractor.trackScreen(AnalyticsScreen.HABITS_SETTINGS)
        presenterScope.launch {
            // Reloading on each resume shows what the detail screen stored before it closed.
            view.showHabits(habitSettingsInteractor.getHabits())
        }
    }

    fun onHabitClicked(habit: Habit) {
        navigatorHabits.openHabitSettingsDetail(habit)
    }

    fun onHabitEnabledChanged(habit: Habit, enabled: Boolean) {
        // A repeated report of the current state, such as a switch being set in code, writes
        // nothing.
        if (habit.isEnabled == enabled) {
            return
        }
        // The flag is set on the shared Habit object before the write. The row and any later read
        // of this object see it even while the update is still running.
        habit.isEnabled = enabled
        presenterScope.launch {
            habitInteractor.updateHabit(habit)
        }
    }
}
