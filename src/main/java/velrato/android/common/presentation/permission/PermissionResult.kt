/*
 * Pairs each requested permission with its grant result, so the two arrays must have the same
 * length and the same order.
 */
package velrato.android.common.presentation.permission

import android.content.pm.PackageManager

/** The answer to one permission request: each requested permission with its grant result. */
class PermissionResult(val permissions: Array<String>, val grantResults: IntArray) {

    /** True when every requested permission is granted. */
    fun isGranted(): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    /**
     * This is an alias of isGranted().
     */
    fun allGranted(): Boolean = isGranted()

    fun isGranted(permission: String): Boolean {
        // indexOf returns -1 for a permission that was not requested, which gives false; if a
        // permission appears twice, only its first entry counts.
        val index = permissions.indexOf(permission)
        return index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED
    }
}
