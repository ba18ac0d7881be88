/*
 * Chains two asynchronous checks, first the location permission and then the device's
 * high-accuracy location setting. It reports the outcome once through a SingleSubscriber.
 */
package velrato.android.aldeno.data.location

import android.Manifest
import android.app.Activity
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.SingleSubscriber
import rx.functions.Action1

/**
 * Makes sure location can be used (needed to look for and join Wi-Fi networks): asks for the
 * location permission and then checks the device's location setting. The subscriber gets true
 * when location is usable; when the setting is off, the system dialog to switch it on is shown
 * and the subscriber gets false.
 */
class LocationSettingsController @Inject constructor() {

    /**
     * These lateinit properties are field-injected after construction, so calling
     * requestLocationEnabled before injection throws because they are still unset.
     */
    @Inject lateinit var activity: Activity
    @Inject lateinit var permissionRequester: PermissionRequester
    @Inject lateinit var locationSettingsBus: LocationSettingsBus

    fun requestLocationEnabled(subscriber: SingleSubscriber<in Boolean>) {
        // Every path ends in exactly one onSuccess: a denied permission gives false, a passing
        // settings check gives true, and any settings failure gives false.
        permissionRequester.requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Action1 { result ->
            if (!result.isGranted()) {
                subscriber.onSuccess(false)
                return@Action1
            }
            val settingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
                .build()
            LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                .addOnSuccessListener { subscriber.onSuccess(true) }
                .addOnFailureListener { exception ->
                    if (exception is ResolvableApiException) {
                        try {
                            // The user's answer to this dialog comes back to the activity's
                            // activity-result callback under request code 34, not to this
                            // subscriber, which has already been told false. A caller must check
                            // again after that result arrives.
                            exception.startResolutionForResult(activity, REQUEST_CHECK_LOCATION_SETTINGS)
                        } catch (e: Exception) {
                            Logger.recordException(e)
                        }
                    }
                    subscriber.onSuccess(false)
                }
        })
    }

    companion object {
        const val REQUEST_CHECK_LOCATION_SETTINGS = 34

        @JvmStatic
        fun launchSync(controller: LocationSettingsController, subscriber: SingleSubscriber<in Boolean>) {
            controller.requestLocationEnabled(subscriber)
        }
    }
}
