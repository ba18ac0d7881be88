/*
 * Builds a paged food/search GET path from fixed values and the stored content language, taking no
 * constructor arguments.
 */
package velrato.android.common.domain.api.fooddefinition.request

import android.net.Uri
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestGet
import java.util.Locale

class FoodDefinitionApiRequestGetSearch : ApiRequestGet() {

    override fun getPath(): String {
        // falls back to the device language when no content language is stored
        val prefs = VelratoAppBase.prefs
        val fallbackLanguage = Locale.getDefault().language
        val contentLanguage = prefs.getStringOrDefault("profile.content_lang", fallbackLanguage)

        val query = null
        // Sent as the page parameter, so every request built here asks for page 0.
        val offset = 0

        // PAGE_SIZE goes out as max_results, so each page asks for at most 20 results; type is
        // always sent as 0.
        return Uri.parse("food/search").buildUpon()
                .appendQueryParameter("name", query)
                .appendQueryParameter("page", offset.toString())
                .appendQueryParameter("max_results", PAGE_SIZE.toString())
                .appendQueryParameter("type", 0.toString())
                .appendQueryParameter("content_language", contentLanguage)
                .build()
                .toString()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
