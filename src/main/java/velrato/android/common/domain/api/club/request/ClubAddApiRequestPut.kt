/*
 * Builds a PUT with both ids in the path; %s formats them through toString, and each read of
 * jsonBody returns a new empty object.
 */
package velrato.android.common.domain.api.club.request

import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

/** Adds the user to the club, e.g. "user/7/club/42"; the body is empty. */
class ClubAddApiRequestPut(val userId: Int, val clubId: Long) : ApiRequestPut() {
    override fun getPath(): String = String.format("user/%s/club/%s", userId, clubId)
    override val jsonBody: JSONObject
        get() = JSONObject()
}
