/*
 * Builds the activation POST for one member of one club.
 */
package velrato.android.common.domain.api.clubmember.request

import velrato.android.common.data.api.request.ApiRequestPost
import org.json.JSONObject

/**
 * POST that activates the app account of a club member: with sendEmail the member gets an invite
 * e-mail, otherwise the answer carries the activation key the coach opens the sign-up page with.
 */
class ClubMemberActivationApiRequestPost(val clubId: Long, val memberId: Long, val sendEmail: Boolean) : ApiRequestPost() {

    /**
     * Both ids go into the path, e.g. club 7 and member 42 give "club/7/member/42/activation".
     */
    override fun getPath(): String = "club/$clubId/member/$memberId/activation"

    /**
     * A new body is built on each read, and "send_email" is always present, false included.
     */
    override val jsonBody: JSONObject
        get() = JSONObject().put("send_email", sendEmail)
}
