/*
 * Drives the habits overview: it keeps one selected day, shows that day's week and loads its habit
 * weeks in the presenter's coroutine scope. onCreate only sets the week header. Loading happens on
 * resume and after every week change. The view must be set before any callback, since every method
 * reaches it through the lateinit field.
 */
package velrato.android.features.habits.presentation.screen.history.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.habits.domain.HabitCompletedDialogInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItem
import velrato.android.features.habits.presentation.widget.habitweek.model.HabitWeekWidgetItemFactory
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

/**
 * The habits of one week, starting with the current week; the arrows move a week back or on.
 */
class HabitsOverviewPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun setToolbarTitle(day: Timestamp)
        fun updateWeekInformation(selectedDay: Timestamp)
        fun returnSelectedDay(day: Timestamp)
        fun showHabitWidgets(widgetItems: List<HabitWeekWidgetItem>)
        fun showNoContent()
        fun hideNoContent()
        fun showEditButton()
        fun hideEditButton()
        fun showLoader()
        fun hideLoader()
        fun showContent()
        fun hideContent()
    }

    @Inject
    lateinit var navigator: NavigatorHabits

    @Inject
    lateinit var habitWeekInteractor: HabitWeekInteractor

    @Inject
    lateinit var habitWeekWidgetItemFactory: HabitWeekWidgetItemFactory

    @Inject
    lateinit var habitCompletedDialogInteractor: HabitCompletedDialogInteractor

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /**
     * Any day inside the wanted week; it starts at now and moves by whole weeks.
     */
    private var selectedDay: Timestamp = Timestamp.now()

    fun onCreate() {
        showSelectedWeek()
    }

    fun onResume() {
        analyticsInteractor.trackScreen(AnalyticsScreen.HABITS_OVERVIEW)
        loadHabits(showCompletedDialogs = true)
    }

    fun onPause() {
    }

    fun onNextWeekClicked() = moveWeeks(1)

    fun onPreviousWeekClicked() = moveWeeks(-1)

    /**
     * Jumps back to now and reloads without the completed-goal dialogs, which only onResume shows.
     */
    fun onTodayClicked() {
        selectedDay = Timestamp.now()
        showSelectedWeek()
        loadHabits(showCompletedDialogs = false)
    }

    fun onEditClicked() {
        navigator.openHabitSettings()
    }

    fun showHabit(habit: Habit) {
        navigator.openHabitSettingsDetail(habit)
    }

    /**
     * Passes a tapped day straight back to the view, without changing the selected week.
     */
    fun returnSelectedDay(day: Timestamp) {
        view.returnSelectedDay(day)
    }

    private fun moveWeeks(weeks: Int) {
        // Adds 7 days per step through Calendar, which carries over months and years: one week on
        // from 28 December lands on 4 January. The time of day is kept.
        selectedDay = Timestamp.fromMillis(selectedDay.toCalendar().apply { add(Calendar.DAY_OF_YEAR, 7 * weeks) }.timeInMillis)
        showSelectedWeek()
        loadHabits(showCompletedDialogs = false)
    }

    private fun showSelectedWeek() {
        view.setToolbarTitle(selectedDay)
        view.updateWeekInformation(selectedDay)
    }

    /**
     * Goals reached this week are celebrated once, when the current week is shown on resume.
     */
    private fun loadHabits(showCompletedDialogs: Boolean) {
        // The loader shows and the content hides before the query, so the old week's cards aren't
        // seen while the new week loads.
        view.showLoader()
        view.hideContent()
        presenterScope.launch {
            val habitWeeks = habitWeekInteractor.getHabitsForWeek(selectedDay)
            view.hideLoader()
            // With no habits the edit button hides as well, since there is nothing to edit.
            if (habitWeeks.isEmpty()) {
                view.showNoContent()
                view.hideEditButton()
            } else {
                view.hideNoContent()
                view.showContent()
                view.showHabitWidgets(habitWeekWidgetItemFactory.create(habitWeeks))
                view.showEditButton()
                // isThisWeek is checked because onResume reloads whatever week was selected before
                // the screen was left. For example, after pressing back once, the selected week is
                // last week.
                if (showCompletedDialogs && selectedDay.isThisWeek()) {
                    habitCompletedDialogInteractor.showHabitCompletedDialogs(habitWeeks)
                }
            }
        }
    }
}
