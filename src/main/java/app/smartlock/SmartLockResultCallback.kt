/*
 * Handles Smart Lock results from Google Play services by branch. Branch 0 treats the result as a
 * credential request: on success it stores the credential on the presenter and passes it to the
 * view, and when resolution is required it starts that flow, logging a failed launch. Any other
 * branch treats the result as a save and starts resolution only for a failed status that offers
 * one. Both flows launch from the view's activity with RC_RETRIEVE or RC_SAVE.
 */
package app.smartlock

import android.content.IntentSender
import com.google.android.gms.auth.api.credentials.CredentialRequestResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter
import velrato.android.logging.Logger

class SmartLockResultCallback(val presenter: GoogleSmartLockPresenter, val branch: Int) : ResultCallback<Result> {
  override fun onResult(result: Result) {
    when(branch) {
      0-> {
            val credentialRequestResult = result as CredentialRequestResult
            if (credentialRequestResult.status.isSuccess) {
              // A successful status is expected to carry a credential; a null credential throws
              // here.
              credentialRequestResult.credential!!.let {
                presenter.retrievedCredential = it
                presenter.view.onCredentialRetrieved(it)
              }
            } else if (credentialRequestResult.status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
              try {
                credentialRequestResult.status.startResolutionForResult(presenter.view.activity, RC_RETRIEVE)
              } catch (e: IntentSender.SendIntentException) {
                Logger.recordException(e)
              }
            }
        }
        else -> {
            if (!result.status.isSuccess && result.status.hasResolution()) {

                try {
                    result.status.startResolutionForResult(presenter.view.activity, RC_SAVE)
                } catch (e: IntentSender.SendIntentException) {
                    // Could not resolve the request
                }

            }
        }
    }
  }
  companion object {
    private val RC_RETRIEVE = 1
      private val RC_SAVE = 2
  }
}
