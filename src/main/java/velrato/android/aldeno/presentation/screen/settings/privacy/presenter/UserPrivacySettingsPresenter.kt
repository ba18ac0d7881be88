/*
 * Drives the privacy settings screen through the View interface. A loaded UserPrivacyJsonModel is
 * kept in userPrivacy and each of its fields is mapped to a display option; each click handler
 * then opens a choice dialog through pick, writes the chosen server string back into that same
 * object and enables saving. Empty or failed loads end in the no-network state, while save results
 * either close the screen or show an error dialog. view must be set before any of these methods
 * runs.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.presenter

import androidx.annotation.StringRes
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacyRemoteInteractor
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacySettingsModel
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacySettingsOption
import velrato.android.aldeno.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Privacy settings screen: shows the user's settings once loaded, lets each one be picked from
 * its options and shows the save action after a change. The view starts the GET and PUT requests;
 * their results come back through PresenterActionListener.
 */
class UserPrivacySettingsPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var model: UserPrivacySettingsModel
    @Inject lateinit var remoteInteractor: UserPrivacyRemoteInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Must be assigned before any callback or click; the click handlers also take view's setter
     * references at call time.
     */
    lateinit var view: View

    val subscription = CompositeSubscription()

    /** The settings as loaded and changed on this screen; null until the GET has answered. */
    var userPrivacy: UserPrivacyJsonModel? = null

    fun currentView(): View = view

    /** The view, which shows the explanation dialogs. */
    fun getTracker(): View = view

    /**
     * Shared end state for an empty load and a failed load: no loader, no content, only the
     * network error.
     */
    fun handleNoNetwork() {
        view.hideLoader()
        view.hideContent()
        view.showNoNetworkError()
    }

    fun onSettingsLoaded(settings: UserPrivacyJsonModel?) {
        view.hideLoader()
        // A null body is handled like a lost connection; hideLoader has already run and runs again
        // inside handleNoNetwork.
        if (settings == null) {
            handleNoNetwork()
            return
        }
        // Stored before the values are shown, so the click handlers have something to edit.
        userPrivacy = settings
        // Each server field goes through option(), so an unknown string is shown as NOBODY.
        view.setVisibleNameValue(option(settings.visibleName))
        view.setFitProfileValue(option(settings.viewProfile))
        view.setPostAndFollowValue(option(settings.canSendMessagesAndBuddyInvites))
        view.setProgressPicturesValue(option(settings.viewProgressPictures))
        view.setNutritionUpdatesAwardsValue(option(settings.viewNutrition))
        view.setAchievementsChallengesValue(option(settings.viewProgressAndChallenges))
        view.setFollowersValue(option(settings.viewFollowersAndFollowing))
        view.setActivitiesValue(option(settings.viewExercises))
        view.setLeaderboardValue(option(settings.visibleOnLeaderboard))
        // Content appears only after all nine values are set.
        view.showContent()
    }

    fun onSettingsLoadFailed(error: Throwable) {
        Logger.recordException(error)
        handleNoNetwork()
    }

    fun onSettingsSaved(response: ApiResponse) {
        view.dismissLoadingDialog()
        // The loading dialog is dismissed in both outcomes; only a successful response closes the
        // screen.
        if (response.isSuccessful) {
            view.close()
        } else {
            view.showErrorDialog(resourceRetriever.getString(R.string.an_error_occurred))
        }
    }

    fun onSettingsSaveFailed(error: Throwable) {
        Logger.recordException(error)
        view.dismissLoadingDialog()
        // A thrown save error is shown as a connection problem, while an unsuccessful response
        // gets the generic error text.
        view.showErrorDialog(resourceRetriever.getString(R.string.error_no_network_connection))
    }

    /**
     * The nine handlers differ only in the setting, its option list and the field they read and
     * write; VISIBLE_NAME and LEADERBOARD share visibleNameOptions, post-and-follow has its own
     * list, and the rest use followersOptions.
     */
    fun onVisibleNameClicked() = pick(UserPrivacySettingsOption.VISIBLE_NAME, model.visibleNameOptions,
        { it.visibleName }, { settings, value -> settings.visibleName = value }, view::setVisibleNameValue)

    fun onFitProfileClicked() = pick(UserPrivacySettingsOption.FIT_PROFILE, model.followersOptions,
        { it.viewProfile }, { settings, value -> settings.viewProfile = value }, view::setFitProfileValue)

    fun onProfilePostsClicked() = pick(UserPrivacySettingsOption.PROFILE_POST_AND_FOLLOW, model.postAndFollowOptions,
        { it.canSendMessagesAndBuddyInvites }, { settings, value -> settings.canSendMessagesAndBuddyInvites = value }, view::setPostAndFollowValue)

    fun onProgressPicturesClicked() = pick(UserPrivacySettingsOption.PROGRESS_PICTURES, model.followersOptions,
        { it.viewProgressPictures }, { settings, value -> settings.viewProgressPictures = value }, view::setProgressPicturesValue)

    fun onAwardsClicked() = pick(UserPrivacySettingsOption.NUTRITION_UPDATES_AWARDS, model.followersOptions,
        { it.viewNutrition }, { settings, value -> settings.viewNutrition = value }, view::setNutritionUpdatesAwardsValue)

    fun onChallengesClicked() = pick(UserPrivacySettingsOption.PROGRESS_CHALLENGES, model.followersOptions,
        { it.viewProgressAndChallenges }, { settings, value -> settings.viewProgressAndChallenges = value }, view::setAchievementsChallengesValue)

    fun onFollowersClicked() = pick(UserPrivacySettingsOption.FOLLOWERS_AND_FOLLOWING, model.followersOptions,
        { it.viewFollowersAndFollowing }, { settings, value -> settings.viewFollowersAndFollowing = value }, view::setFollowersValue)

    fun onActivityUpdatesClicked() = pick(UserPrivacySettingsOption.ACTIVITY_UPDATES, model.followersOptions,
        { it.viewExercises }, { settings, value -> settings.viewExercises = value }, view::setActivitiesValue)

    fun onLeaderboardClicked() = pick(UserPrivacySettingsOption.LEADERBOARD, model.visibleNameOptions,
        { it.visibleOnLeaderboard }, { settings, value -> settings.visibleOnLeaderboard = value }, view::setLeaderboardValue)

    /**
     * Opens the options of one setting; the picked value is stored in userPrivacy, shown, and the
     * save action is offered. Nothing happens before the settings have loaded.
     */
    private fun pick(
        setting: UserPrivacySettingsOption,
        options: List<UserPrivacySettingsValueOption>,
        read: (UserPrivacyJsonModel) -> String,
        write: (UserPrivacyJsonModel, String) -> Unit,
        show: (UserPrivacySettingsValueOption) -> Unit
    ) {
        // Before the load answers userPrivacy is null, so the click is ignored.
        val settings = userPrivacy ?: return
        // Gives -1 when the stored string is not in options, for instance a value option() shows
        // as NOBODY that the list lacks; the dialog then receives -1 as the selection.
        val selectedIndex = options.indexOfFirst { it.value == read(settings) }
        // The callback edits the object held in userPrivacy in place. Example: visibleName
        // "visible" with options VISIBLE, VISIBLE_FOR_CLUB, NOT_VISIBLE gives selectedIndex 0;
        // picking index 2 writes "not_visible" and shows NOT_VISIBLE.
        view.showOptionsDialog(setting.titleResId, options, selectedIndex) { index ->
            val picked = options.getOrNull(index) ?: return@showOptionsDialog
            // Reached only for an index inside options; any other index returns early and leaves
            // the field, its row and the save menu unchanged.
            write(settings, picked.value)
            show(picked)
            view.enableSaveMenu()
        }
    }

    /**
     * The NOBODY fallback affects display only: userPrivacy keeps the original string until
     * another value is picked, so "friends" shows as NOBODY but stays "friends".
     */
    private fun option(value: String): UserPrivacySettingsValueOption =
        UserPrivacySettingsValueOption.fromValue(value) ?: UserPrivacySettingsValueOption.NOBODY

    /**
     * Screen operations the presenter calls; showOptionsDialog must pass back an index into the
     * options list it received.
     */
    interface View {
        fun close()
        fun enableSaveMenu()
        fun hideContent()
        fun hideLoader()
        fun hideNoContent()
        fun setActivitiesValue(valueOption: UserPrivacySettingsValueOption)
        fun setLeaderboardValue(valueOption: UserPrivacySettingsValueOption)
        fun setNutritionUpdatesAwardsValue(valueOption: UserPrivacySettingsValueOption)
        fun setAchievementsChallengesValue(valueOption: UserPrivacySettingsValueOption)
        fun setFollowersValue(valueOption: UserPrivacySettingsValueOption)
        fun setFitProfileValue(valueOption: UserPrivacySettingsValueOption)
        fun setPostAndFollowValue(valueOption: UserPrivacySettingsValueOption)
        fun setProgressPicturesValue(valueOption: UserPrivacySettingsValueOption)
        fun setVisibleNameValue(valueOption: UserPrivacySettingsValueOption)
        fun showLoader()
        fun showLoadingDialog()
        fun showNoNetworkError()
        fun showContent()
        fun showExplanationDialog(settingsOption: UserPrivacySettingsOption)
        fun showErrorDialog(errorMessage: String)
        fun showOptionsDialog(
            @StringRes titleResId: Int,
            options: List<UserPrivacySettingsValueOption>,
            selectedIndex: Int,
            onSelected: (selectedIndex: Int) -> Unit,
        )
        fun dismissLoadingDialog()
    }
}
