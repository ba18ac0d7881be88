/*
 * Handles credential reads, saves and deletes between a view and the Credentials API of Google
 * Play services. attachView must run first, because it builds the auto-managed GoogleApiClient
 * that the request methods use, and detachView releases that client. Read and save results arrive
 * through SmartLockResultCallback. Resolution flows return via onActivityResult: for ACTION_READ
 * it stores the credential and hands it to the view, and for ACTION_SAVE it tells the view the
 * save has finished. A credential held in credentialToSave is saved when the client connects.
 */
package velrato.android.common.presentation.google.smartlock.presenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvingResultCallbacks
import com.google.android.gms.common.api.Status

import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.google.smartlock.view.GoogleSmartLockView
import velrato.android.logging.Logger

import javax.inject.Inject

import app.smartlock.SmartLockResultCallback

class GoogleSmartLockPresenter @Inject
constructor() : Presenter(), GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    lateinit var view: GoogleSmartLockView
    private lateinit var googleApiClient: GoogleApiClient
    // Set by onActivityResult after a successful read, and this is the credential that
    // deleteCredential removes.
    var retrievedCredential: Credential? = null
    // Pending credential that onConnected saves; both save callbacks reset it to null, so a later
    // connection does not save it again.
    private var credentialToSave: Credential? = null

    fun requestCredentials() {
        // Password credentials only, with no account types.
        val credentialRequest = CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .setAccountTypes()
                .build()

        // Requires attachView to have run, since googleApiClient is lateinit and reading it
        // earlier throws.
        Auth.CredentialsApi.request(googleApiClient, credentialRequest)
                .setResultCallback(SmartLockResultCallback(this, 0))
    }

    override fun onConnected(bundle: Bundle?) {
        if (credentialToSave != null) {
            this.credentialToSave = credentialToSave
            if (googleApiClient.isConnected) {
                // ResolvingResultCallbacks starts a resolution with request code ACTION_SAVE when
                // the save needs user action, so that outcome comes back through onActivityResult
                // instead of these two methods.
                val resolvingResultCallback = object : ResolvingResultCallbacks<Status>(view.activity, ACTION_SAVE) {
                    override fun onSuccess(result: Status) {
                        Logger.logWithLoggerTag("save:SUCCESS:$result")
                        credentialToSave = null
                    }

                    override fun onUnresolvableFailure(status: Status) {
                        Logger.logWithLoggerTag("save:FAILURE:$status")
                        credentialToSave = null
                    }
                }

                Auth.CredentialsApi.save(googleApiClient, credentialToSave!!).setResultCallback(resolvingResultCallback)
            }
        }
    }

    fun saveCredential(id: String?, password: String?) {
        // A null id becomes an empty string through orEmpty, while the password may stay null.
        val credential = Credential.Builder(id.orEmpty()).setPassword(password).build()

        try {
            Auth.CredentialsApi.save(googleApiClient, credential)
                    .setResultCallback(SmartLockResultCallback(this, 1))
        } catch (e: IllegalStateException) {
            // Ignore.
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ACTION_READ -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The credential comes from the extra under Credential.EXTRA_KEY, and each
                        // of the three failure branches below records its own message.
                        val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)

                        if (credential != null) {
                            retrievedCredential = credential
                            view.onCredentialRetrieved(credential)
                        } else {
                            Logger.recordMessage("Credential Read Failed : result ok : data ok : credential null")
                        }

                    } else {
                        Logger.recordMessage("Credential Read Failed : result ok : data null")
                    }

                } else {
                    Logger.recordMessage("Credential Read Failed")

                }
            }
            ACTION_SAVE -> {
                if (resultCode == Activity.RESULT_OK) {
                    Logger.logWithLoggerTag("Credentials saved.")
                } else {
                    Logger.logWithLoggerTag("Credential save failed.")
                }
                // This is called whatever the result code, so the view ends its save flow on both
                // success and failure.
                view.onCredentialSaveFinished()

            }
        }
    }

    fun deleteCredential() {
        if (retrievedCredential != null) {
            // The isInitialized check makes a call before attachView do nothing instead of
            // throwing, and the result of the delete is not observed.
            if (::googleApiClient.isInitialized && googleApiClient.isConnected) {
                Auth.CredentialsApi.delete(googleApiClient, retrievedCredential!!)
            }
        }
    }


    override fun onConnectionSuspended(cause: Int) {
    }

    // Connection failures are only logged.
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Logger.logWithLoggerTag("onConnectionFailed:$connectionResult")
    }

    fun attachView(googleSmartLockView: GoogleSmartLockView) {
        this.view = googleSmartLockView
        this.googleApiClient = GoogleApiClient.Builder(view.activity)
                .addConnectionCallbacks(this)
                .enableAutoManage(view.activity, 0, this)
                .addApi(Auth.CREDENTIALS_API)
                .build()
    }

    fun detachView() {
        // Auto-management is stopped before disconnecting, and attachView must have run first
        // because both properties are lateinit.
        googleApiClient.stopAutoManage(view.activity)
        googleApiClient.disconnect()
    }

    companion object {

        /**
         * These are the request codes matched in onActivityResult, and ACTION_SAVE is also the
         * code the save resolution starts with.
         */
        val ACTION_READ = 1
        val ACTION_SAVE = 2
    }
}
