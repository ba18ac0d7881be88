package velrato.android.start

import android.content.pm.ProviderInfo
import com.google.firebase.provider.FirebaseInitProvider
import velrato.android.aldeno.Aldeno

/**
 * The app as Robolectric hosts it (robolectric.properties). Android creates the manifest's content
 * providers before Application.onCreate, Robolectric only after it; so the Firebase provider is
 * attached here first, as on a device, and then the app starts as it is.
 */
class HostedAldeno : Aldeno() {
    override fun onCreate() {
        FirebaseInitProvider().attachInfo(this, ProviderInfo().apply {
            authority = "$packageName.firebaseinitprovider"
        })
        super.onCreate()
    }
}
