/*
 * Sends the prepared member body to one member's path as a PUT.
 */
package velrato.android.common.domain.api.clubmember.request

import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import org.json.JSONObject

/**
 * PUT of the changed fields of a club member; localId names the local row the update belongs to.
 */
class ClubMemberApiRequestPut(val localId: Long?, val memberId: Long, val requestBody: ClubMemberJsonRequestBody) : ApiRequestPut() {

    /**
     * Only memberId shapes the path, e.g. 42 gives "member/42"; localId appears in neither path
     * nor body.
     */
    override fun getPath(): String = "member/$memberId"

    override val jsonBody: JSONObject
        get() = requestBody
}
