/*
 * Wraps one state as a dialog page and copies its title, description and icon ids once at
 * construction; it is Serializable so it fits in fragment arguments.
 */
package velrato.android.features.habits.presentation.dialog

import java.io.Serializable

data class HabitCompletedDialogModel(var habitCompletedDialogState: HabitCompletedDialogState) : Serializable {
    var titleResId: Int = habitCompletedDialogState.titleId
    var descriptionResId: Int = habitCompletedDialogState.descriptionId
    var iconResId: Int = habitCompletedDialogState.habitType.iconResId
}
