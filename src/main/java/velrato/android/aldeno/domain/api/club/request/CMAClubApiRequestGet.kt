/*
 * Builds the club request URL by appending branded_app_club_id to the URL that ClubApiRequestGet
 * produces.
 */
package velrato.android.aldeno.domain.api.club.request

import android.net.Uri
import velrato.android.common.domain.api.club.request.ClubApiRequestGet

class CMAClubApiRequestGet(var brandedAppClubId: Int) : ClubApiRequestGet() {

    override fun getUrl(): String {
        val requestUrl = super.getUrl()
        // Club 24831 is requested with the club id 24544.
        if (brandedAppClubId == 24831) {
            // The new value is stored in the field, so the object keeps 24544 after the first
            // call.
            brandedAppClubId = 24544
        }

        val uri = Uri.parse(requestUrl).buildUpon().appendQueryParameter("branded_app_club_id", Integer.toString(brandedAppClubId)).build()
        return uri.toString()
    }
}
