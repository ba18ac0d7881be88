/*
 * Lists each habit goal that can be reached. Each value pairs a week or day congratulation title
 * with a type-specific description and the HabitType whose icon the page shows.
 */
package velrato.android.features.habits.presentation.dialog

import androidx.annotation.StringRes
import velrato.android.features.habits.domain.model.habit.HabitType
import velrato.android.aldeno.pro.teamwave.R

enum class HabitCompletedDialogState(@StringRes val titleId: Int, @StringRes val descriptionId: Int, val habitType: HabitType) {
    /**
     * Three habit types times week and day give these six values; the dialog passes them through a
     * Bundle, where enums serialize by name.
     */
    CARDIO_WEEK(R.string.habit_congratulations_week, R.string.habit_cardio_weekly_reached, HabitType.CARDIO),
    CARDIO_DAY(R.string.habit_congratulations_day, R.string.habit_cardio_daily_reached, HabitType.CARDIO),
    STRENGTH_WEEK(R.string.habit_congratulations_week, R.string.habit_strength_weekly_reached, HabitType.STRENGTH),
    STRENGTH_DAY(R.string.habit_congratulations_day, R.string.habit_strength_daily_reached, HabitType.STRENGTH),
    STEPS_WEEK(R.string.habit_congratulations_week, R.string.habit_steps_weekly_reached, HabitType.STEPS),
    STEPS_DAY(R.string.habit_congratulations_day, R.string.habit_steps_daily_reached, HabitType.STEPS);
}
