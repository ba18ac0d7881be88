/*
 * Turns HabitWeek data into card items. The type's name and colour are resolved through
 * ResourceRetriever, so the view gets ready values.
 */
package velrato.android.features.habits.presentation.widget.habitweek.model

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.domain.model.habit.HabitWeek
import javax.inject.Inject

/**
 * Builds the card items of habit weeks. The progress text counts the completed days against the
 * preferred days, e.g. "2/3".
 */
class HabitWeekWidgetItemFactory @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun create(habitWeek: HabitWeek): HabitWeekWidgetItem {
        val habit = habitWeek.habit
        // Counts completed days on any weekday, so a habit planned for 3 days and done on 4 shows
        // 4/3.
        val completedDays = habitWeek.days.count { it.isCompleted() }
        // isAchieved also requires planned days, so a habit with none is never achieved, even with
        // completed days.
        return HabitWeekWidgetItem(
            habit = habit,
            title = resourceRetriever.getString(habit.type.nameResId),
            iconResId = habit.type.iconResId,
            color = resourceRetriever.getColor(habit.type.colorResId),
            progressText = "$completedDays/${habit.preferredDays.size}",
            days = habitWeek.days,
            isAchieved = habitWeek.isAchieved(),
        )
    }

    /**
     * Keeps the order of the input list.
     */
    fun create(habitWeeks: List<HabitWeek>): List<HabitWeekWidgetItem> = habitWeeks.map { create(it) }
}
