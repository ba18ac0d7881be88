/*
 * Feeds the plan card. It loads today's habits in the presenter scope, keeps only the enabled ones
 * and hands them to the view, which must be set first.
 */
package velrato.android.features.habits.presentation.widget.habitplanoverview.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Loads the enabled habits with their daily goals for the plan card.
 */
class HabitPlanOverviewWidgetPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showHabits(habits: List<Habit>)
    }

    @Inject
    lateinit var navigatorHabits: NavigatorHabits

    @Inject
    lateinit var habitInteractor: HabitInteractor

    /**
     * Read-only access to the injected navigator for outside callers.
     */
    val navigator: NavigatorHabits
        get() = navigatorHabits

    lateinit var view: View

    fun loadHabits() {
        presenterScope.launch {
            // Disabled habits are dropped here, so the card gets an empty list when every habit is
            // off.
            view.showHabits(habitInteractor.getAllHabitsForDate(Timestamp.now()).filter { it.isEnabled })
        }
    }
}
