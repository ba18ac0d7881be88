/*
 * Feeds the week card. It loads the current week's habit weeks in the presenter scope and keeps
 * them in habitItems. It then either hands them to the view or tells the view to hide.
 */
package velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.model.habit.HabitWeek
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Loads the habits of the current week for the home card.
 */
class HabitsWeekOverviewWidgetPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showHabitWeeks(habitWeeks: List<HabitWeek>)
        fun hideWidget()
    }

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var navigatorHabits: NavigatorHabits

    val navigator: NavigatorHabits
        get() = navigatorHabits

    lateinit var view: View

    /** The weeks last shown; empty until the first load. */
    var habitItems: List<HabitWeek> = emptyList()

    fun loadHabits() {
        presenterScope.launch {
            // habitItems is replaced before the view is told, so it already holds the shown list
            // when showHabitWeeks runs.
            habitItems = habitWeekInteractor.getHabitsForWeek(Timestamp.now())
            // An empty result hides the whole card rather than showing an empty one.
            if (habitItems.isEmpty()) {
                view.hideWidget()
            } else {
                view.showHabitWeeks(habitItems)
            }
        }
    }
}
