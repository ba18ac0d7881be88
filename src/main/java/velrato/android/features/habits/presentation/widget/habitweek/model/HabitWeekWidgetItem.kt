package velrato.android.features.habits.presentation.widget.habitweek.model

import velrato.android.features.habits.domain.model.habit.Habit
import velrato.android.features.habits.domain.model.habit.HabitWeek

/**
 * What a habit week card shows: the habit's name, icon and colour, the week's progress text and
 * its days.
 */
class HabitWeekWidgetItem(
    val habit: Habit,
    val title: String,
    val iconResId: Int,
    val color: Int,
    val progressText: String,
    val days: List<HabitWeek.HabitDay>,
    val isAchieved: Boolean,
)
