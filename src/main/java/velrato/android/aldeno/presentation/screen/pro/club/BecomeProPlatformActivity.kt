package velrato.android.aldeno.presentation.screen.pro.club

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.presentation.widget.dialog.message.MessageDialog
import velrato.android.common.presentation.widget.inappwebview.InAppWebViewClient
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A simple class that lets you activate Pro on the platform. When you upgrade to Pro, we'll redirect you back to the app
 * with a solid "success" or "failure" message. The `InAppWebViewClient` is here to catch any callbacks after this has happened,
 * and will forward the user to the dashboard.
 */
class BecomeProPlatformActivity : WebPageActivity() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var platformUrl: PlatformUrl
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var autologinUrlGenerator: AutologinUrlGenerator

    override val url: String
        get() {
        val clubName: String

        // Use the portalized link to a platform if it's available
        if (VelratoAppBase.prefs.hasKey("primary_club.pro_link")) {
            val clubLink = autologinUrlGenerator.generate(VelratoAppBase.prefs.getString("primary_club.pro_link"))
            clubName = clubLink
        } else {
            clubName = getString(R.string.signup_pro_url, platformUrl.getHostName())
        }
        return clubName
    }

    override fun createInAppWebViewClient(listener: Listener): InAppWebViewClient {
        // Use the portalized webpage client if the club has one, use the default Webviewclient otherwise
        if (VelratoAppBase.prefs.hasKey("primary_club.pro_link")) {

            return object : InAppWebViewClient(listener) {
                override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                    if (isPlatformAuthHost(host)) {
                        handler.proceed(userDetails.token, userDetails.password)
                    } else {
                        handler.cancel()
                    }
                }
            }
        } else {

            return object : InAppWebViewClient(listener) {
                override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
                    if (isPlatformAuthHost(host)) {
                        handler.proceed(userDetails.token, userDetails.password)
                    } else {
                        handler.cancel()
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val redirectUrl = getString(R.string.payment_redirect)

                    return if (url.contains(redirectUrl)) {
                        val uri = Uri.parse(url)
                        val successParameter = getString(R.string.payment_param_success)
                        val success = "1" == uri.getQueryParameter(successParameter)

                        if (success) {
                            VelratoAppBase.prefs.setBoolean("member.pro", true)
                        }

                        val okListener: OkDialog.OkClickedListener = object : OkDialog.OkClickedListener {
                            override fun onOkClicked(dialog: Dialog?) {
                                dialog?.dismiss()
                                navigator.openHome()
                            }
                        }
                        val title = if (success) R.string.signup_pro_success else R.string.signup_pro_failed
                        val message = if (success) R.string.signup_pro_success_message else R.string.signup_pro_failed_message

                        val dialog = MessageDialog(this@BecomeProPlatformActivity, title, message)
                        dialog.okClickListener = okListener
                        dialog.show()
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, url)
                    }
                }
            }
        }
    }

    private fun isPlatformAuthHost(host: String?): Boolean {
        if (host == null) return false
        val hosts = mutableListOf<String?>(Uri.parse(getString(R.string.signup_pro_url, platformUrl.getHostName())).host)
        if (VelratoAppBase.prefs.hasKey("primary_club.pro_link")) {
            hosts.add(Uri.parse(VelratoAppBase.prefs.getString("primary_club.pro_link")).host)
        }
        return hosts.any { it != null && it.equals(host, ignoreCase = true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setTitle(if (userDetails.isProMember) R.string.cancel_pro_title else R.string.signup_pro_title)
    }

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.PRO_PLATFORM)
    }

    override fun injectDependencies() {
        Injector.component(this).inject(this)
    }

    companion object
}
