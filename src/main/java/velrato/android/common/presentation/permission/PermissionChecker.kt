/*
 * Checks runtime permissions through ContextCompat against the injected context, with helpers for
 * fine and coarse location. Nothing is ever requested from the user.
 */
package velrato.android.common.presentation.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

/** Tells whether runtime permissions are granted, without asking for them. */
class PermissionChecker @Inject constructor() {

    /**
     * This field is set by injection after construction, so a check made before injection throws
     * an UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var context: Context

    fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * This checks fine location only; a user who granted only coarse location gets false here and
     * true from hasCoarseLocationPermission.
     */
    fun hasLocationPermission(): Boolean = isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    fun hasCoarseLocationPermission(): Boolean = isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
}
