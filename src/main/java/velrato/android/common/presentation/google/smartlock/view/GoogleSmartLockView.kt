/*
 * Callbacks the smart lock presenter invokes when a read or save finishes, plus the
 * FragmentActivity it uses to build and auto-manage its Google API client.
 */
package velrato.android.common.presentation.google.smartlock.view

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.credentials.Credential

interface GoogleSmartLockView {

    fun onCredentialRetrieved(credential: Credential)

    fun onCredentialSaveFinished()

    val activity: FragmentActivity
}
