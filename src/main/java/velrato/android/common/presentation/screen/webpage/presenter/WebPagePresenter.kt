/*
 * Presenter for a web page screen, working through a View that supplies the page url. It logs that
 * url to analytics, opens links in the external browser, and rewrites own-domain urls to carry an
 * in_app flag. The lateinit view must be assigned before any method runs.
 */
package velrato.android.common.presentation.screen.webpage.presenter

import android.net.Uri

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler

import javax.inject.Inject

class WebPagePresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var view: View

    interface View {
        val url: String
        fun showTitle(title: String)
        fun loadUrl(url: String)
        fun showLoader()
        fun hideLoader()
        fun showError()
        fun finishScreen()
    }

    fun trackAnalyticsEvent() {
        analyticsInteractor.trackWebPage(view.url)
    }

    fun openUrlInExternalBrowser(url: String) {
        externalActionHandler.openInBrowser(url)
    }

    // Adds the in_app flag to own-domain pages, except auto-login links and pages that already carry it.
    fun buildInAppUrl(): String {
        val uri = Uri.parse(view.url)
        // The host is matched by substring, so subdomains also count; a url with no host is
        // treated as outside the domain.
        val isAppDomain = uri.host?.contains("fitnessapp.example") ?: false
        val isAutoLogin = uri.path?.contains("/autologin") ?: false

        // Only absence is checked: "/plans" becomes "/plans?in_app=1", while a url already holding
        // in_app=0 is returned unchanged.
        return if (isAppDomain && !isAutoLogin && uri.getQueryParameter("in_app") == null) {
            val uriBuilder = uri.buildUpon()
            uriBuilder.appendQueryParameter("in_app", "1").build().toString()
        } else {
            uri.toString()
        }
    }
}
