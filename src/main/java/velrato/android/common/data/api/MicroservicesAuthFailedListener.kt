/*
 * Reacts to failed authentication by doing nothing, because the callback body is empty.
 */
package velrato.android.common.data.api

import velrato.android.networking.factory.AuthFailedListener

class MicroservicesAuthFailedListener : AuthFailedListener {

    override fun onAuthFailed() {
    }
}
