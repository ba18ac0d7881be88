/*
 * Fixes the set of habit types and links each one to its stored key and to its name, icon and
 * colour resources. fromTechnicalValue turns a stored key back into a type.
 */
package velrato.android.features.habits.domain.model.habit

import velrato.android.aldeno.pro.teamwave.R

/**
 * The three habits a member can follow; technicalValue is the key stored in the habits table and
 * sent to analytics.
 */
enum class HabitType(val technicalValue: String, val nameResId: Int, val iconResId: Int, val colorResId: Int) {
    STEPS("steps", R.string.habit_steps, R.drawable.ic_habit_steps, R.color.habit_steps),
    CARDIO("cardio", R.string.habit_cardio, R.drawable.ic_habit_cardio, R.color.habit_cardio),
    STRENGTH("strength", R.string.habit_strength, R.drawable.ic_habit_strength, R.color.habit_strength);

    companion object {
        /**
         * The match is exact and case-sensitive, so "Steps" throws rather than giving STEPS.
         */
        fun fromTechnicalValue(value: String): HabitType =
            values().firstOrNull { it.technicalValue == value } ?: throw IllegalArgumentException("Unknown habit type : $value")
    }
}
