package velrato.android.common.domain.sync.permissions

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption

import javax.inject.Inject

class SyncPermissionInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    fun isSyncPermitted(): Boolean {
        // A logged-in user without coaching features whose enabled club features lack the club
        // count counts as private; sync is refused only for that user.
        val isPrivateUser = userDetails.isLoggedIn
                && userDetails.hasCoachingFeatures().not()
                && "amount_of_fitness_clubs" !in VelratoAppBase.prefs.getStringSet("club_features_enabled_by_any_club", emptySet())

        return isPrivateUser.not()
    }

    /**
     * Logged-out users always get access; logged-in users need the feature enabled by at least one
     * club.
     */
    fun hasProgressTrackerAccess(): Boolean = userDetails.isLoggedIn.not()
            || clubFeatures.isEnabledByAnyClub(ClubFeatureOption.PROGRESS_TRACKER)

    /** Public club events (the club schedule) are downloaded only when a club has its schedule on. */
    fun canDownloadPublicClubEvents(): Boolean = clubFeatures.isEnabledByAnyClub(ClubFeatureOption.SCHEDULE)

    /** The video-on-demand library is downloaded only when a club offers it. */
    fun canDownloadVideoOnDemand(): Boolean = clubFeatures.hasVideoOnDemandFeature()

}
