/*
 * Once a sign-in result arrives, saves the email and password given at construction through the
 * presenter, but only on success; failures are ignored, and the result must be a Status.
 */
package app.smartlock

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import velrato.android.common.presentation.google.smartlock.presenter.GoogleSmartLockPresenter

class SmartLockSignInCallback(val presenter: GoogleSmartLockPresenter, val email: String, val password: String) : ResultCallback<Result> {
  override fun onResult(result: Result) {
    val status = result as Status

    if (status.isSuccess) {
      presenter.saveCredential(email, password)
    }
  }
}
