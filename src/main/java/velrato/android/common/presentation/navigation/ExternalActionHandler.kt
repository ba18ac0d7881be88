/*
 * Builds intents for the browser, dialer, mail, Facebook, the store and installed apps, and starts
 * them from the injected context. Every launch goes through start, which reports whether some
 * activity accepted the intent. The fallbacks chain on that result, going from app to store page
 * to web page. Several methods are plain aliases of openUrl, openDialer and sendEmail.
 */
package velrato.android.common.presentation.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Hands actions over to other apps: browser, dialer, e-mail, Facebook, the Play Store and other
 * installed apps. The context may be the application's, so every intent starts a new task.
 */
class ExternalActionHandler @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    fun context(): Context = context

    private fun start(intent: Intent): Boolean {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (exception: ActivityNotFoundException) {
            Logger.recordException(exception)
            false
        }
    }

    fun openUrl(url: String) {
        // The result is ignored, so a URL that nothing can open is only logged.
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openExternalUrl(url: String) = openUrl(url)

    fun openInBrowser(url: String) = openUrl(url)

    fun handleUrl(url: String) = openUrl(url)

    /** Opens the page in a Chrome custom tab; without a browser that supports them, in the browser. */
    fun openChromeTab(url: String) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            // The custom tab intent bypasses start, so it needs the new-task flag set by hand.
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (exception: ActivityNotFoundException) {
            openUrl(url)
        }
    }

    fun openDialer(phoneNumber: String) {
        start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    fun callPhoneNumber(phoneNumber: String) = openDialer(phoneNumber)

    fun openEmailClient(emailAddress: String) = sendEmail(emailAddress, null, null)

    fun sendEmail(emailAddress: String, subject: String?, body: String?) {
        // SENDTO with a bare mailto: limits the choice to mail apps, and the recipient is carried
        // in EXTRA_EMAIL instead.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        // A null subject or body leaves that extra out.
        subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
        body?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        start(intent)
    }

    /** Opens the profile in the Facebook app when it is installed, else on the web. */
    fun openFacebook(username: String) {
        val webUrl = "https://www.facebook.com/$username"
        // The && runs start only when the app is installed; a refused app link falls through to
        // the web page.
        if (isAppInstalled(FACEBOOK_PACKAGE) &&
            start(Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=$webUrl")))) {
            return
        }
        openUrl(webUrl)
    }

    /** As isAppInstalled(packageName), asked through the package manager of the given context. */
    fun isAppInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }

    fun isAppInstalled(packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }

    /** Starts the app; an app that is not installed is shown in the Play Store. */
    fun openApp(packageName: String) {
        // This is null when the package is missing or has no launcher activity. In either case, or
        // when the start fails, the store page opens.
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent == null || !start(launchIntent)) {
            openPlayStorePage(packageName)
        }
    }

    fun openPlayStorePage(packageName: String) {
        // The market: scheme needs a store app; without one, the same page opens on the web.
        if (!start(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))) {
            openUrl("https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    companion object {
        private const val FACEBOOK_PACKAGE = "com.facebook.katana"
    }
}
