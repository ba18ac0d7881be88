/*
 * Turns a target page into a link through the platform's autologin page. It reads the base address
 * from the default_domain_api string and the access token from the prefs on every call.
 */
package velrato.android.common.domain.url

import android.content.Context
import android.net.Uri
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import javax.inject.Inject

/**
 * Builds links into the platform's web pages that sign the user in on the way: the page is passed
 * to the platform's autologin page as member_information_forward.
 */
class AutologinUrlGenerator @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * redirectPath is a path on the platform ("/web-view/schedule") or a full url; a link that
     * already goes through the autologin page is only made absolute.
     */
    fun generate(redirectPath: String?): String {
        val baseUrl = context.getString(R.string.default_domain_api)
        val path = redirectPath ?: ""
        // A path that contains "autologin" anywhere counts as already routed: an http or https url
        // comes back unchanged, and "/autologin?x=1" becomes the base, a slash and
        // "autologin?x=1".
        if (path.contains(AUTOLOGIN_PATH)) {
            return if (path.startsWith("http")) path else baseUrl + "/" + path.trimStart('/')
        }
        // A null path forwards an empty member_information_forward; appendQueryParameter
        // percent-encodes the value, so "/web-view/schedule" goes out as %2Fweb-view%2Fschedule.
        val builder = Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath(AUTOLOGIN_PATH)
            .appendQueryParameter("member_information_forward", path)
        val accessToken = VelratoAppBase.prefs.getStringOrNull("profile.authentication_access_token")
        // A missing or empty token is left off the link.
        if (!accessToken.isNullOrEmpty()) {
            builder.appendQueryParameter("access_token", accessToken)
        }
        return builder.build().toString()
    }

    fun generateUrl(url: String?): String = generate(url)

    companion object {
        private const val AUTOLOGIN_PATH = "autologin"
    }
}
