/*
 * Logs the error code of a failed Google API client connection under the PrideRelActivity tag and
 * does nothing else with the failure.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import android.util.Log
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

class PrideRelConnectionFailedListener(private val activity: PrideRelActivity) : GoogleApiClient.OnConnectionFailedListener {

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.e("PrideRelActivity", "Location services failed : " + connectionResult.errorCode)
    }
}
