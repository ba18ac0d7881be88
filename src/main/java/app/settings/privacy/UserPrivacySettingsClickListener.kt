/*
 * Click handler for the user privacy settings screen, where a single class serves every control
 * and the mode given at construction picks the action. Modes 0 to 8 forward the click to the
 * presenter's handler for one setting. Modes 9 and up open that setting's explanation dialog
 * through the presenter's tracker. Mode n and mode n+9 therefore refer to the same setting, for
 * example 4 and 13 for awards.
 */
package app.settings.privacy

import android.view.View
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacySettingsOption
import velrato.android.aldeno.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity

@Suppress("utilityClassWithPublicConstructor")
class UserPrivacySettingsClickListener(
    private val activityInstance: UserPrivacySettingsActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // The rows in the order the screen numbers them, as the explanation modes below.
            0 -> activityInstance.presenter.onVisibleNameClicked()
            1 -> activityInstance.presenter.onFitProfileClicked()
            2 -> activityInstance.presenter.onProfilePostsClicked()
            3 -> activityInstance.presenter.onProgressPicturesClicked()
            4 -> activityInstance.presenter.onAwardsClicked()
            5 -> activityInstance.presenter.onChallengesClicked()
            6 -> activityInstance.presenter.onFollowersClicked()
            7 -> activityInstance.presenter.onActivityUpdatesClicked()
            8 -> activityInstance.presenter.onLeaderboardClicked()
            // Explanation modes start at 9, so 9 shows the visible name explanation and 10 the fit
            // profile one.
            9 -> activityInstance.presenter.getTracker().showExplanationDialog(UserPrivacySettingsOption.VISIBLE_NAME)
            10 -> activityInstance.presenter.getTracker().showExplanationDialog(UserPrivacySettingsOption.FIT_PROFILE)
            // Option names group settings differently from the handler names: profile posts maps
            // to PROFILE_POST_AND_FOLLOW and awards to NUTRITION_UPDATES_AWARDS.
            11 -> activityInstance.presenter.getTracker().showExplanationDialog(UserPrivacySettingsOption.PROFILE_POST_AND_FOLLOW)
            12 -> activityInstance.presenter.getTracker().showExplanationDialog(UserPrivacySettingsOption.PROGRESS_PICTURES)
            13 -> activityInstance.presenter.getTracker().showExplanationDialog(UserPrivacySettingsOption.NUTRITION_UPDATES_AWARDS)
            14 -> activityInstance.presenter.getTracker().showExplanationDialog(UserPrivacySettingsOption.PROGRESS_CHALLENGES)
            15 -> activityInstance.presenter.getTracker().showExplanationDialog(UserPrivacySettingsOption.FOLLOWERS_AND_FOLLOWING)
            16 -> activityInstance.presenter.getTracker().showExplanationDialog(UserPrivacySettingsOption.ACTIVITY_UPDATES)
            else -> activityInstance.presenter.getTracker().showExplanationDialog(UserPrivacySettingsOption.LEADERBOARD)
        }
    }
}
