/*
 * Wraps a read-only map from setting option to integer value. The enum lists the known options and
 * renders each one as its snake_case key through toString.
 */
package velrato.android.common.domain.model.usersettings

class UserSettings(val settings: Map<UserSettings.UserSettingsOption, Int>) {
    /**
     * Returns null for an option that the map does not contain.
     */
    fun getSetting(userSettingsOption: UserSettingsOption) = settings[userSettingsOption]
    enum class UserSettingsOption(private val technicalName: String) {
        ADD_NUTRITION_EXERCISE_CALORIES("add_nutrition_exercise_calories"),
        PUSH_SOCIAL_PROFILE_REACTION("push_social_profile_reaction"),
        PUSH_SOCIAL_NEW_FOLLOWER("push_social_new_follower"),
        PUSH_SOCIAL_PRIVATE_MESSAGE("push_social_private_message"),
        PUSH_SOCIAL_ACHIEVEMENT("push_social_achievement"),
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT("push_social_comment_after_group_comment"),
        PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT("push_social_comment_after_blog_comment"),
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG("push_social_comment_after_group_msg"),
        PUSH_SOCIAL_COMMENT_AFTER_BLOG("push_social_comment_after_blog"),
        PUSH_SOCIAL_NEW_GROUP_MSG("push_social_new_group_msg"),
        PUSH_SOCIAL_LIKES("push_social_likes"),
        PUSH_SCHEDULE_EVENT_BOOKING("push_schedule_event_booking"),
        AVATAR_TYPE("avatar_type");

        /**
         * String conversion gives the technical key, so AVATAR_TYPE prints as avatar_type; name
         * still returns the enum constant's name.
         */
        override fun toString(): String {
            return technicalName
        }
    }
}
