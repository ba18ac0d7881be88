/*
 * Lists the skills a coach can have, each pairing a string resource for display with the lowercase
 * value sent to the API. fromString maps incoming text back by matching the constant name, not
 * technicalValue, so lookups only work while each technicalValue equals its constant's name in
 * lowercase.
 */
package velrato.android.coaching.domain.model.welrinex

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R
import java.util.Locale

enum class CoachSkill(
    @StringRes val nameResId: Int,
    val technicalValue: String
) {
    /**
     * Example of the round trip: "martial_arts" is uppercased to MARTIAL_ARTS and found. Renaming
     * a constant without changing its technicalValue would break this.
     */
    FITNESS_STRENGTH(R.string.fitness_strength_training, "fitness_strength"),
    PERFORMANCE(R.string.sport_performance_training, "performance"),
    REHAB(R.string.rehab_training, "rehab"),
    DANCE(R.string.dance_training, "dance"),
    YOGA(R.string.yoga, "yoga"),
    PILATES(R.string.pilates, "pilates"),
    CROSSFIT(R.string.crossfit_training, "crossfit"),
    BOOTCAMP(R.string.bootcamp_training, "bootcamp"),
    MARTIAL_ARTS(R.string.matrial_arts, "martial_arts"),
    SWIMMING(R.string.swimming, "swimming"),
    EMS(R.string.ems_training, "ems"),
    NUTRITION_COACHING(R.string.nutrition_coaching_v1, "nutrition_coaching"),
    LIFESTYLE_COACHING(R.string.lifestyle_coaching, "lifestyle_coaching"),
    LIFE_COACHING(R.string.life_coaching, "life_coaching"),
    FLEXIBILITY(R.string.flexibility, "flexibility");

    companion object {
        // Returns null when the value matches no constant name.
        fun fromString(skill: String): CoachSkill? {
            return try {
                // Locale.ENGLISH keeps uppercasing the same on every device; in a Turkish locale,
                // "i" would otherwise become a dotted capital and "pilates" would not match.
                valueOf(skill.uppercase(Locale.ENGLISH))
            } catch (exception: Exception) {
                null
            }
        }
    }
}
