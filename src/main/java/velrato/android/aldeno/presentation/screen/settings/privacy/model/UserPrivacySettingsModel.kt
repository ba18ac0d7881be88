/*
 * Keeps the three option lists the privacy presenter offers in its dialogs, plus a lazily built
 * ClubFeatures. The lists start empty and are mutable, so they must be filled before a dialog
 * opens or it has no choices.
 */
package velrato.android.aldeno.presentation.screen.settings.privacy.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import javax.inject.Inject

/**
 * The values offered for the privacy settings; the screen fills the lists in the order they are
 * shown in the dialogs.
 */
class UserPrivacySettingsModel @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails

    /**
     * Built on first read with the app context and userDetails, so userDetails must be injected
     * before clubFeatures is first touched.
     */
    val clubFeatures: ClubFeatures by lazy {
        ClubFeatures().also {
            it.context = VelratoAppBase.getContext()
            it.userDetails = userDetails
        }
    }

    /** Who may see profile content, followers and activities. */
    val followersOptions: MutableList<UserPrivacySettingsValueOption> = mutableListOf()

    /** Who may post on the profile and follow. */
    val postAndFollowOptions: MutableList<UserPrivacySettingsValueOption> = mutableListOf()

    /** Whether the name (and place on the leaderboard) is shown. */
    val visibleNameOptions: MutableList<UserPrivacySettingsValueOption> = mutableListOf()
}
