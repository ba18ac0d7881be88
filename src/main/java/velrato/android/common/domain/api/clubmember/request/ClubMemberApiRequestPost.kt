/*
 * Sends a prepared member body as a POST.
 */
package velrato.android.common.domain.api.clubmember.request

import velrato.android.common.data.api.request.ApiRequestPost
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import org.json.JSONObject

/**
 * POST of a club member (a coach adding a client); the club is named in the body. A member id,
 * when the client already has one, is added to the path.
 */
class ClubMemberApiRequestPost(val memberId: Long?, val requestBody: ClubMemberJsonRequestBody) : ApiRequestPost() {

    /**
     * memberId 42 gives "member/42"; null gives plain "member".
     */
    override fun getPath(): String = if (memberId != null) "member/$memberId" else "member"

    /**
     * The body object is returned as it is, so changes made to it after construction go out with
     * the request.
     */
    override val jsonBody: JSONObject
        get() = requestBody
}
