/*
 * Hands injected callers the process-wide Firebase Remote Config instance; every instance of this
 * class returns the same shared object.
 */
package velrato.android.common.data.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

/**
 * Gives access to the app's Firebase Remote Config (fetched after the user sync).
 */
class FirebaseRemoteConfigInteractor @Inject constructor() {
    val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
