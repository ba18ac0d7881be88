/*
 * Names the nine privacy settings the screen offers; the presenter passes a setting's titleResId
 * to the options dialog, and the view receives the whole constant when it shows an explanation.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.model

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

/**
 * A privacy setting of the user, with its title and the text that explains it.
 */
enum class UserPrivacySettingsOption(@StringRes val titleResId: Int, @StringRes val explanationResId: Int) {
    /**
     * In the presenter, VISIBLE_NAME and LEADERBOARD offer visibleNameOptions,
     * PROFILE_POST_AND_FOLLOW offers postAndFollowOptions, and the other six offer
     * followersOptions.
     */
    VISIBLE_NAME(R.string.privacy_visible_name, R.string.privacy_visible_name_explanation),
    FIT_PROFILE(R.string.privacy_fit_profile, R.string.privacy_fit_profile_explanation),
    PROFILE_POST_AND_FOLLOW(R.string.privacy_post_and_folow, R.string.privacy_post_and_folow_explanation),
    PROGRESS_PICTURES(R.string.privacy_progress_pictures, R.string.privacy_progress_pictures_explanation),
    NUTRITION_UPDATES_AWARDS(R.string.privacy_nutrition_updates_awards, R.string.privacy_nutrition_updates_awards_explanation),
    PROGRESS_CHALLENGES(R.string.privacy_achievements_challenges, R.string.privacy_achievements_challenges_explanation),
    FOLLOWERS_AND_FOLLOWING(R.string.privacy_followers, R.string.privacy_followers_explanation),
    ACTIVITY_UPDATES(R.string.privacy_activities, R.string.privacy_activities_explanation),
    LEADERBOARD(R.string.privacy_leaderboard, R.string.privacy_leaderboard_explanation)
}
