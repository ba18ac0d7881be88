/*
 * Builds the food/search GET path with a fixed cap of 100 results and the content language given
 * at construction, e.g. "en" yields food/search?max_results=100&content_language=en.
 */
package velrato.android.common.domain.api.fooddefinition.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet

class FoodDefinitionApiRequestGetBase(val contentLanguage: String) : ApiRequestGet() {

    override fun getPath(): String {
        return Uri.parse("food/search").buildUpon()
                .appendQueryParameter("max_results", MAX_RESULTS.toString())
                .appendQueryParameter("content_language", contentLanguage)
                .build()
                .toString()
    }

    companion object {
        private const val MAX_RESULTS = 100
    }
}
