/*
 * Chooses which club request to run. When login is restricted to a club, it uses
 * CMAClubApiRequestGet, which adds a branded club id; otherwise it uses the plain
 * ClubApiRequestGet. Both requests go through executeClubRequest, inherited from ClubRequester.
 */
package velrato.android.aldeno.domain.api.club.requester

import velrato.android.common.domain.api.club.request.ClubApiRequestGet
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.domain.model.club.Club
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.domain.api.club.request.CMAClubApiRequestGet
import velrato.android.aldeno.pro.teamwave.R
import rx.Single
import javax.inject.Inject

class FitnessClubRequester @Inject constructor() : ClubRequester() {

    @Inject lateinit var resourceRetriever: ResourceRetriever

    override fun requestClubs(): Single<List<Club>> {
        // The flag comes from a boolean resource, and BuildFlavourConfig.versionCode is passed as
        // the branded club id.
        return if (resourceRetriever.getBoolean(R.bool.is_login_restricted_to_club)) {
            executeClubRequest(CMAClubApiRequestGet(BuildFlavourConfig.versionCode))
        } else {
            executeClubRequest(ClubApiRequestGet())
        }
    }
}
