/*
 * A single no-argument callback reporting that authentication failed.
 */
package velrato.android.networking.factory

interface AuthFailedListener {
    fun onAuthFailed()
}
