/*
 * Reads the membership from the prefs on every access rather than caching it, so changes written
 * to the prefs show on the next read.
 */
package velrato.android.aldeno.presentation.screen.coach.membership.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.CoachMembership
import javax.inject.Inject

/**
 * The coach-app membership of the primary club, as stored in the prefs by the club sync
 * (ClubPrefsDataMapper) and by a store purchase (BillingConfigCallback). Nothing stored means FREE.
 */
class CoachMembershipInteractor @Inject constructor() {

    /**
     * Example: with neither key stored, the result carries FREE's technical name and FREE's
     * maxClients.
     */
    val membership: CoachMembership
        get() = CoachMembership(
            VelratoAppBase.prefs.getStringOrDefault("primary_club.coach_app_membership_type", CoachMembership.Type.FREE.androidTechnicalName),
            VelratoAppBase.prefs.getInt("primary_club.coach_app_membership_max_clients", CoachMembership.Type.FREE.maxClients)
        )

    fun getMembershipType(): CoachMembership.Type = membership.getType()
}
