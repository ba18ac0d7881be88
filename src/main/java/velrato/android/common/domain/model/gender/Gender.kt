/*
 * Lists the gender options, each with a display string resource, a short initial used to store and
 * look up the value, and an optional icon that only MALE and FEMALE have. fromInitial turns a
 * stored initial back into its constant.
 */
package velrato.android.common.domain.model.gender

import velrato.android.aldeno.pro.teamwave.R

/**
 * An enum representing the supported genders.
 */
enum class Gender(val nameResId: Int, val initial: String, val drawableResId: Int? = null) {
    MALE(R.string.sex_male, "m", R.drawable.ic_gender_male),
    FEMALE(R.string.sex_female, "f", R.drawable.ic_gender_female),
    OTHER(R.string.sex_other, "o"),
    PREFER_NOT_TO_SAY(R.string.sex_prefer_not_to_say, "-"),
    UNKNOWN(R.string.sex_unknown, "u");

    companion object {
        /**
         * Look up a matching gender based on the given initial.
         */
        fun fromInitial(initial: String?): Gender? {
            // Null or empty input returns null without scanning. Matching is exact and
            // case-sensitive, so "M" finds nothing and yields null.
            if (initial == null || initial.isEmpty()) {
                return null
            }

            for (gender in values()) {
                if (gender.initial == initial) {
                    return gender
                }
            }

            return null
        }
    }
}
