/*
 * Builds the unsubscribe PUT for one member of one club.
 */
package velrato.android.common.domain.api.clubmember.request

import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

/**
 * PUT that ends the club subscription of a member; it carries no fields.
 */
class ClubMemberUnsubscribeApiRequestPut(val clubId: Long, val memberId: Long) : ApiRequestPut() {

    /**
     * Club 7 and member 42 give "club/7/member/42/unsubscribe".
     */
    override fun getPath(): String = "club/$clubId/member/$memberId/unsubscribe"

    /**
     * A fresh empty object is returned on each read.
     */
    override val jsonBody: JSONObject
        get() = JSONObject()
}
