/*
 * Holds the habit being edited and the goal picked on screen. finish reads the days from the view
 * and applies goal and days through the interactor. It stores the habit only if something changed,
 * then closes the screen. settingsDetailItem and view must be set before finish runs.
 */
package velrato.android.features.habits.presentation.screen.settings.detail.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailItem
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Personalises one habit: its daily goal and preferred days. The changes are stored when the
 * screen is left.
 */
class HabitSettingsDetailPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun finishWithAnimation()
        fun bindIcon(item: HabitSettingsDetailItem)
        fun showDescription(item: HabitSettingsDetailItem)
        fun showDailyGoal(item: HabitSettingsDetailItem, newValue: Float)
        fun showPreferredDays(days: Set<Habit.Day>)
        fun showWhoAdvice(item: HabitSettingsDetailItem)
        fun getSelectedDaysIndexes(): Set<Int>
        fun showDailyGoalDialog(item: HabitSettingsDetailItem, value: Float)
        fun showDaySection()
        fun hideDaySection()
    }

    @Inject
    lateinit var habitFactory: HabitFactory

    @Inject
    lateinit var habitDataMapper: HabitDataMapper

    @Inject
    lateinit var interactor: HabitSettingsDetailInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    lateinit var settingsDetailItem: HabitSettingsDetailItem

    /** The goal picked on the screen, stored on leaving. */
    var dailyGoal: Float? = null

    val disposables = CompositeSubscription()

    /**
     * Stores the picked goal and days, then closes the screen.
     */
    fun finish() {
        val habit = settingsDetailItem.habit
        // When the screen hides the days, null is passed, so the habit keeps its stored days
        // rather than whatever the day selector holds.
        val days = if (settingsDetailItem.showDays) view.getSelectedDaysIndexes() else null
        // If no goal was picked, the habit's own goal is passed, which counts as unchanged.
        val changed = interactor.applyChanges(habit, dailyGoal ?: habit.dailyGoal, days)
        if (!changed) {
            // Nothing changed, so nothing is written and the screen closes at once.
            view.finishWithAnimation()
            return
        }
        // The screen closes only after updateHabits returns. A list that reloads on resume
        // therefore already finds the new values.
        presenterScope.launch {
            habitDataMapper.updateHabits(listOf(habit))
            view.finishWithAnimation()
        }
    }
}
