package velrato.android.common.domain.api.fooddefinition.request

import android.net.Uri
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.request.ApiRequestGet
import java.util.Locale

class FoodDefinitionApiRequestGetByBarcode : ApiRequestGet() {

    override fun getPath(): String {
        // falls back to the device language when no content language is stored
        val prefs = VelratoAppBase.prefs
        val fallbackLanguage = Locale.getDefault().language
        // Locale.getDefault().language gives a lowercase ISO 639 code such as "en", used only when
        // the stored value is missing.
        val contentLanguage = prefs.getStringOrDefault("profile.content_lang", fallbackLanguage)

        // no barcode is ever set on this request
        val barcode = null

        // Uri.Builder keeps parameters in call order and percent-encodes their values.
        return Uri.parse("food/search").buildUpon()
                .appendQueryParameter("barcode", barcode)
                .appendQueryParameter("content_language", contentLanguage)
                .build()
                .toString()
    }
}
