/*
 * Clears the user's session by dropping every WebView cookie, then running the injected cleaner.
 */
package velrato.android.aldeno.domain.access

import android.webkit.CookieManager
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.cleaner.Cleaner
import javax.inject.Inject

class FitnessSessionHandler : SessionHandler {

    @Inject
    lateinit var cleaner: Cleaner

    override suspend fun clearSession() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        // cleaner is a lateinit injected field, so calling clearSession before injection throws
        // UninitializedPropertyAccessException.
        cleaner.clean()
    }
}
