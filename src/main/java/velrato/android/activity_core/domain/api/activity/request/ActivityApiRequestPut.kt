/*
 * Builds the request for updating an existing activity instance. The instance id is a path
 * segment, and the club id and unit preferences are sent as query parameters. The JSON body is
 * whatever object the body property holds.
 */
package velrato.android.activity_core.domain.api.activity.request

import android.net.Uri
import velrato.android.activity_core.domain.api.activity.requestbody.ActivityJsonRequestBody
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestPut
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.WeightUnit
import org.json.JSONObject

class ActivityApiRequestPut(
        // The body of the request
        var body: ActivityJsonRequestBody,
        val activityInstanceId: Long
) : ApiRequestPut() {

    /**
     * Preferences are read on every call, so the unit parameters follow the user's settings when
     * the path is built. For example, isDistanceKm false with isWeightKg true sends the MILES
     * initial and the KG initial.
     */
    override fun getPath(): String {
        return Uri.parse("activity")
                .buildUpon()
                .appendPath(activityInstanceId.toString())
                .appendQueryParameter("act_as_club", VelratoAppBase.prefs.getPrimaryClubId().toString())
                .appendQueryParameter("distance_unit_type",
                        (if (VelratoAppBase.prefs.isDistanceKm)
                            DistanceUnit.KM
                         else
                            DistanceUnit.MILES).initial)
                .appendQueryParameter("weight_unit_type",
                        (if (VelratoAppBase.prefs.isWeightKg)
                            WeightUnit.KG
                         else
                            WeightUnit.LBS).initial)
                .build()
                .toString()
    }

    /**
     * The body is a var, so assigning a new body before sending changes the JSON that goes out.
     */
    override val jsonBody: JSONObject
        get() = body
}
