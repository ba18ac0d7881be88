/*
 * Both methods post a ClubMemberActivationApiRequestPost for the primary club. The boolean flag
 * separates the e-mail invite (true) from the key request (false), and each returns a Single from
 * ClubMemberRequester.
 */
package velrato.android.aldeno.presentation.widget.card.coach.activateclient

import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.clubmember.request.ClubMemberActivationApiRequestPost
import velrato.android.common.domain.api.clubmember.requester.ClubMemberRequester
import org.json.JSONObject
import rx.Single
import javax.inject.Inject

/**
 * Activates the selected client's app account in the primary club: by an invite e-mail or by an
 * activation key for the sign-up page.
 */
class CoachClientActivationInteractor @Inject constructor() {

    @Inject lateinit var clubMemberRequester: ClubMemberRequester
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper
    @Inject lateinit var userDetails: UserDetails

    /** Emits the activation key of the member. */
    fun generateActivationLink(memberId: Long): Single<String> {
        val request = ClubMemberActivationApiRequestPost(VelratoAppBase.prefs.getPrimaryClubId(), memberId, false)
        // Reads result.activation_key from the response body. A missing key or a malformed body
        // throws JSONException inside map, which fails the Single.
        return clubMemberRequester.request(request).map { response ->
            JSONObject(response.responseBody).getJSONObject("result").getString("activation_key")
        }
    }

    /** Sends the invite e-mail to the selected client. */
    fun sendInviteEmail(): Single<ApiResponse> {
        // The member is taken from userDetails.coachMemberId, not from a parameter, and the raw
        // response is returned unparsed.
        val request = ClubMemberActivationApiRequestPost(VelratoAppBase.prefs.getPrimaryClubId(), userDetails.coachMemberId, true)
        return clubMemberRequester.request(request)
    }
}
