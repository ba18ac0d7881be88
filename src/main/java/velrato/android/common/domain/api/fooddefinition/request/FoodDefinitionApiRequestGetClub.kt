/*
 * Builds the GET path for food/definition/club/mine from two stored values read on every call: the
 * club sync timestamp and the content language.
 */
package velrato.android.common.domain.api.fooddefinition.request

import android.net.Uri
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import java.util.Locale

class FoodDefinitionApiRequestGetClub : ApiRequestGet() {

    override fun getPath(): String {
        // Read fresh on each getPath call, so a timestamp saved after construction is used; its
        // value is sent as sync_from in string form.
        val timestamp = CommonSyncTimestampTracker.loadTimestamp(
                CommonSyncTimestampTracker.Options.FOOD_DEFINITION_CLUB
        ).value

        // falls back to the device language when no content language is stored
        val prefs = VelratoAppBase.prefs
        val fallbackLanguage = Locale.getDefault().language
        val contentLanguage = prefs.getStringOrDefault("profile.content_lang", fallbackLanguage)

        return Uri.parse("food/definition/club/mine").buildUpon()
                .appendQueryParameter("sync_from", timestamp.toString())
                .appendQueryParameter("content_language", contentLanguage)
                .build()
                .toString()
    }
}
