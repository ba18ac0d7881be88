/*
 * Lists five difficulty levels. Each has a numeric id, a lowercase technical name, and string
 * resources for its title and description. fromInt turns a stored id back into a level.
 */
package velrato.android.common.domain.model.difficulty

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

enum class Difficulty (val id: Int, val technicalName: String, @StringRes val titleResId: Int,
                       @StringRes val descriptionResId: Int) {
    NOVICE(0, "novice", R.string.level_novice, R.string.level_novice_description),
    BEGINNER(1, "beginner", R.string.level_beginner, R.string.level_beginner_description),
    INTERMEDIATE(2, "intermediate", R.string.level_intermediate, R.string.level_intermediate_description),
    ADVANCED(3, "advanced", R.string.level_advanced, R.string.level_advanced_description),
    EXPERT(4, "expert", R.string.level_expert, R.string.level_expert_description);

    companion object {
        @JvmStatic
        fun fromInt(id: Int): Difficulty {
            // Scans values() in declaration order, where ids run 0 to 4 without repeats, so 2
            // returns INTERMEDIATE.
            for (difficulty in values()) {
                if (difficulty.id == id) {
                    return difficulty
                }
            }

            // If we don't recognize the id, just treat it as expert to be sure.
            return EXPERT
        }
    }
}
