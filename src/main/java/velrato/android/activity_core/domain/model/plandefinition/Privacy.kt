/*
 * Ties each privacy choice to the number that is stored and sent for it and to its label, and
 * turns those numbers back into choices.
 */
package velrato.android.activity_core.domain.model.plandefinition

import velrato.android.aldeno.pro.teamwave.R

/**
 * Who may see a plan definition (a workout). technicalValue is what the privacy_setting column
 * and the API field hold; nameResId names the choice in the workout editor.
 */
enum class Privacy(val technicalValue: Int, val nameResId: Int) {
    MYSELF(0, R.string.workout_privacy_myself),
    FOLLOWERS(1, R.string.workout_privacy_followers),
    EVERYONE(2, R.string.workout_privacy_everyone);

    /**
     * fromTechnicalValue scans values() for a matching technicalValue; for example, 2 gives
     * EVERYONE, and 7 or null gives MYSELF.
     */
    companion object {
        /** The choices the workout editor offers, in spinner order. */
        @JvmField
        val WORKOUT: List<Privacy> = listOf(MYSELF, FOLLOWERS, EVERYONE)

        /** An unknown or missing value reads as MYSELF, the most private choice. */
        fun fromTechnicalValue(value: Int?): Privacy = values().firstOrNull { it.technicalValue == value } ?: MYSELF
    }
}
