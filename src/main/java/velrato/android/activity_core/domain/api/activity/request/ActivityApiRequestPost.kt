/*
 * Builds the relative URL and JSON body for creating an activity. The path has no instance id,
 * only act_as_club from the primary club preference.
 */
package velrato.android.activity_core.domain.api.activity.request

import android.net.Uri
import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonRequestBody
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestPut
import org.json.JSONObject

class ActivityApiRequestPost(val body: ActivityJsonRequestBody) : ApiRequestPut() {

    override fun getPath(): String {
        return Uri.parse("activity")
                .buildUpon()
                .appendQueryParameter("act_as_club", VelratoAppBase.prefs.getPrimaryClubId().toString())
                .build()
                .toString()
    }

    /**
     * Returns the body passed to the constructor as it is, with no copy and no rebuilding on each
     * call.
     */
    override val jsonBody: JSONObject
        get() = body
}
