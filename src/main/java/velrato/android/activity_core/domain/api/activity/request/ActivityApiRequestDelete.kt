/*
 * Builds the relative URL for deleting one activity instance: the instance id becomes a path
 * segment, and the primary club id is always sent as act_as_club.
 */
package velrato.android.activity_core.domain.api.activity.request

import android.net.Uri
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestDelete

class ActivityApiRequestDelete(val activity: Activity, val addClientUserId: Boolean) :
        ApiRequestDelete() {

    override fun getPath(): String {
        val builder = Uri.parse("activity").buildUpon()
                .appendPath(activity.activityInstanceId.toString())
                .appendQueryParameter("act_as_club", VelratoAppBase.prefs.getPrimaryClubId().toString())
        val clientUserId = activity.userId
        // client_user_id is added only when the flag is set and the activity's userId is above
        // zero, so a null or zero userId leaves it out.
        if (addClientUserId && clientUserId != null && clientUserId > 0) {
            builder.appendQueryParameter("client_user_id", clientUserId.toString())
        }
        return builder.build().toString()
    }
}
