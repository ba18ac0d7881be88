/*
 * Runs the app's Application under Robolectric with two test hooks. Before the real onCreate it
 * fills in a missing process name and attaches the Firebase init provider. While the companion's
 * apiBase or addresses hold anything, getResources hands out a wrapper whose string lookups return
 * those addresses. Tests set the companion fields before the lookups they want redirected;
 * clearing both brings back the app's own Resources.
 */
package velrato.android.start

import android.content.pm.ProviderInfo
import android.content.res.Resources
import com.google.firebase.provider.FirebaseInitProvider
import velrato.android.aldeno.Aldeno
import velrato.android.aldeno.pro.teamwave.R

/**
 * The app as Robolectric hosts it (robolectric.properties). Android creates the manifest's content
 * providers before Application.onCreate, Robolectric only after it; so the Firebase provider is
 * attached here first, as on a device, and then the app starts as it is. Robolectric also leaves the
 * application's process name unset when the manifest's application carries meta-data (a device names
 * it after the package); WorkManager runs work only in the process of that name, so it is set here.
 *
 * [apiBase] is the tests' setting for the platform's address (the string default_domain_api): a test
 * points it at its own web server on this machine, and the app's requests go there. [addresses] does the
 * same for the other services' addresses (string id -> address), as PlatformStandIn sets them.
 */
class HostedAldeno : Aldeno() {

    /**
     * Built once, on the first getResources call that needs it, over the base Resources' assets,
     * metrics and configuration. It reads the companion fields on every lookup, so later changes
     * apply without rebuilding it.
     */
    private val platformResources by lazy {
        val own = super.getResources()
        @Suppress("DEPRECATION")
        object : Resources(own.assets, own.displayMetrics, own.configuration) {
            // apiBase wins only for default_domain_api; any other id falls to addresses, then to
            // the built string. Example: with apiBase set, default_domain_api returns apiBase even
            // if addresses also maps that id.
            override fun getString(id: Int): String =
                apiBase.takeIf { id == R.string.default_domain_api } ?: addresses[id] ?: super.getString(id)

            override fun getText(id: Int): CharSequence = addresses[id] ?: super.getText(id)
        }
    }

    override fun onCreate() {
        // Only a missing name is filled in, so a name already set is kept.
        if (applicationInfo.processName == null) applicationInfo.processName = packageName
        FirebaseInitProvider().attachInfo(this, ProviderInfo().apply {
            authority = "$packageName.firebaseinitprovider"
        })
        super.onCreate()
    }

    /**
     * Both hooks empty means the unwrapped Resources, so nothing in the app is redirected.
     */
    override fun getResources(): Resources = if (apiBase == null && addresses.isEmpty()) super.getResources() else platformResources

    companion object {
        /** The platform address that the app uses, e.g. a MockWebServer's url without the trailing slash; null: as built. */
        @JvmStatic
        var apiBase: String? = null

        /** Other service addresses by string id (microservices_base_url, qr_code_base_url, hostname_api_ipify, ...); empty: as built. */
        @JvmStatic
        val addresses: MutableMap<Int, String> = java.util.concurrent.ConcurrentHashMap()
    }
}
