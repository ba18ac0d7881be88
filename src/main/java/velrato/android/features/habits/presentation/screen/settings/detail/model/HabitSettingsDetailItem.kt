package velrato.android.features.habits.presentation.screen.settings.detail.model

import velrato.android.common.presentation.widget.picker.Increment
import velrato.android.features.habits.domain.model.habit.Habit

/**
 * What the habit settings screen shows for one habit: its texts, the range and step of the daily
 * goal picker, the unit of the goal and whether the preferred days can be chosen.
 */
class HabitSettingsDetailItem(
    val habit: Habit,
    val descriptionResId: Int,
    val adviceTextResId: Int,
    val minValue: Float = 1f,
    val maxValue: Float,
    val increment: Increment,
    val pluralResId: Int,
    val showDays: Boolean = true,
)
