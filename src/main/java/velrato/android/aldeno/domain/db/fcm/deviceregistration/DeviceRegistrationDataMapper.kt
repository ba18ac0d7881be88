/*
 * Keeps the device's push registration, a token and a remote guid, in app preferences.
 * getDeviceRegistration and saveDeviceRegistration read and write the same two keys.
 * loadDeviceRegistration wraps that read for background use, and deleteToken ends by saving an
 * empty registration through the same path.
 */
package velrato.android.aldeno.domain.db.fcm.deviceregistration

import com.google.firebase.messaging.FirebaseMessaging
import velrato.android.common.VelratoAppBase
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.model.fcm.deviceregistration.DeviceRegistration
import java.io.IOException
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DeviceRegistrationDataMapper @Inject constructor() {

    @Suppress("TooGenericExceptionCaught")
    fun deleteToken() {
        try {
            // A failed token deletion is only logged and does not stop the local registration from
            // being cleared below.
            val instanceId = FirebaseMessaging.getInstance()
            instanceId.deleteToken()
        } catch (e: IOException) {
            Logger.recordException(e)
        }

        // Saving null for both fields overwrites the stored token and guid, so later reads no
        // longer return the old pair.
        val deviceRegistration = DeviceRegistration(null, null)
        saveDeviceRegistration(deviceRegistration)
        Logger.d("Registration token deleted")
    }

    fun loadDeviceRegistration(): Single<Any> {
        // The preference read runs on the io scheduler and the result arrives on the Android main
        // thread; the value is typed as Any, so callers must cast it to DeviceRegistration.
        return Single.create<Any> { subscriber -> subscriber.onSuccess(getDeviceRegistration()) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDeviceRegistration(): DeviceRegistration {
        val app = VelratoAppBase.Companion

        val token = app.preferences.getString("device_registration_token")
        val remoteGuid = app.preferences.getString("device_registration_remote_guid")
        return DeviceRegistration(token, remoteGuid)
    }

    fun saveDeviceRegistration(deviceRegistration: DeviceRegistration) {
        val app = VelratoAppBase.Companion

        app.preferences.putString("device_registration_token", deviceRegistration.token)
        app.preferences.putString("device_registration_remote_guid", deviceRegistration.remoteGuid)
    }
}
