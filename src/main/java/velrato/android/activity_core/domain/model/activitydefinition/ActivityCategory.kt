/*
 * Lists the activity categories, each with a string id used for lookup, a string resource for its
 * display name and a sort order. Lookup by id never fails: a null or unmatched id maps to OTHER,
 * so callers always get a category.
 */
package velrato.android.activity_core.domain.model.activitydefinition

import velrato.android.aldeno.pro.teamwave.R

enum class ActivityCategory(val id: String, val nameResId: Int, val order: Int) {

    CORE("core", R.string.activity_category_core, 0),
    MIND_BODY("mind_body", R.string.activity_category_mind_body, 1),
    YOGA("yoga", R.string.activity_category_yoga, 2),
    /**
     * The id here is "cardio_new", so a plain "cardio" id does not match and resolves to OTHER.
     */
    CARDIO("cardio_new", R.string.activity_category_cardio, 3),
    STRENGTH("strength", R.string.activity_category_strength, 4),
    HIIT("hiit", R.string.activity_category_hiit, 5),
    TARGET_ZONE("target_zone", R.string.activity_category_target_zone, 6),
    CYCLING("cycling", R.string.activity_category_cycling, 7),
    MARTIAL_ARTS("martial_arts", R.string.activity_category_martial_arts, 8),
    DANCE("dance", R.string.activity_category_dance, 9),
    STRETCHING("stretch", R.string.activity_category_stretching, 10),
    MOBILITY("mobility", R.string.activity_category_mobility, 11),
    OTHER("other", R.string.activity_category_other, 12);

    companion object {

        fun fromId(categoryId: String?): ActivityCategory {
            for (type in ActivityCategory.values()) {
                if (type.id == categoryId) {
                    return type
                }
            }
            return OTHER
        }
    }
}
