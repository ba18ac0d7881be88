/*
 * Drives linking the app to Google Fit. connect checks the runtime permissions and, if any are
 * missing, shows an explanatory dialog and requests them. It then calls startSignIn, which either
 * launches the Google sign-in screen for the fitness read scopes or enables the connection
 * directly. The hosting activity must forward the sign-in result to onActivityResult: a cancel
 * disconnects and reports denial, and any other result enables the connection. connect stores the
 * listener that receives onConnected and onDenied, so it must run before results arrive or those
 * callbacks go nowhere.
 */
package velrato.android.aldeno.domain.googlefit

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.os.Build
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit
import javax.inject.Inject

class GoogleFitInteractor @Inject constructor() {

    /**
     * All dependencies are lateinit field injections, so every method needs injection to have run
     * first or the first access throws.
     */
    @Inject lateinit var googleFit: GoogleFit
    @Inject lateinit var activity: Activity
    @Inject lateinit var permissionRequester: PermissionRequester
    @Inject lateinit var permissionChecker: PermissionChecker
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var googleFitClient: GoogleFitClient

    /**
     * Null until connect sets it, so callbacks fired before that are dropped by the safe calls.
     */
    var listener: Listener? = null

    /**
     * Only reacts when Google Fit is available and the request code is the one startSignIn used;
     * otherwise the result is left for others. RESULT_CANCELED disconnects and reports denial, and
     * any other code, such as RESULT_OK, enables the connection.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (googleFit.isAvailable() && requestCode == REQUEST_CODE_GOOGLE_FIT) {
            when (resultCode) {
                Activity.RESULT_CANCELED -> {
                    disconnect()
                    listener?.onDenied()
                }
                else -> {
                    enableConnection()
                }
            }
        }
    }

    /**
     * Signs out of Fitness and disables the connection.
     */
    fun disconnect() {
        // Signs out of the fitness client first, then clears the connection state held by
        // googleFit.
        googleFitClient.signOutOfFitness()
        googleFit.disableConnection()
    }

    fun connect(listener: Listener) {
        this.listener = listener
        // Runtime permissions only exist from API 23. On 23 to 28 only coarse location is checked,
        // and from 29 activity recognition is also required. For example, API 26 with coarse
        // location granted gives true.
        val hasPermissions = if (Build.VERSION.SDK_INT >= 23) {
            permissionChecker.hasCoarseLocationPermission() && (Build.VERSION.SDK_INT < 29 || permissionChecker.isPermissionGranted(
                Manifest.permission.ACTIVITY_RECOGNITION
            ))
        } else {
            true
        }
        if(!hasPermissions) {
            // The explanation text follows the same API split as the permissions requested below,
            // so on 29+ it covers activity recognition too.
            val permissionDescriptionResource = if(Build.VERSION.SDK_INT >= 29) {
                velrato.android.aldeno.pro.teamwave.R.string.google_fit_permissions_description_android_10
            } else {
                velrato.android.aldeno.pro.teamwave.R.string.google_fit_permissions_description
            }

            val okListener = object : OkDialog.OkClickedListener {
                override fun onOkClicked(dialog: Dialog?) {
                    // Requests fine location along with coarse, although only coarse is checked
                    // above.
                    val permissionList = mutableListOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    if (Build.VERSION.SDK_INT >= 29) {
                        permissionList.add(Manifest.permission.ACTIVITY_RECOGNITION)
                    }

                    // Sign-in continues from the requester's callback rather than right away, so
                    // it runs only once the permission request has completed.
                    permissionRequester.requestPermissions(permissionList.toTypedArray()) {
                        startSignIn()
                    }
                    dialog?.dismiss()
                }
            }

            // Ask for location permission, needed for Google Fit on Android M+.
            val dialog = dialogFactory.createMessageDialogWithIconRes(
                velrato.android.aldeno.pro.teamwave.R.string.google_fit_permission,
                permissionDescriptionResource
            )

            // Cancelling the dialog reports denial. The OK path does not report anything itself
            // and leaves the outcome to sign-in.
            dialog.setOnCancelListener { listener?.onDenied() }
            dialog.okClickListener = okListener
            dialog.show()
        } else {
            startSignIn()
        }
    }

    /**
     * getFitAccount must return an account here, because the !! throws on null. If that account
     * already has the required scopes, the connection is enabled without showing sign-in.
     */
    fun startSignIn() {
        // If we have an account and all permissions, be done. Otherwise request permission.
        if (!googleFitClient.hasRequiredScopes(googleFitClient.getFitAccount()!!)) {
            val scopes = listOf(
                Fitness.SCOPE_ACTIVITY_READ,
                Fitness.SCOPE_BODY_READ,
                Fitness.SCOPE_LOCATION_READ
            ).toTypedArray()

            // requestScopes takes one scope plus a vararg, so the first scope is passed separately
            // along with the whole array.
            val signInOptions = GoogleSignInOptions.Builder()
                .requestScopes(
                    scopes.first(),
                    *scopes
                )
                .build()
            val signInIntent = GoogleSignIn.getClient(activity, signInOptions).signInIntent
            // The outcome comes back through onActivityResult under this request code.
            activity.startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_FIT)
        } else {
            enableConnection()
        }
    }

    fun enableConnection() {
        // The flag is persisted before the listener is notified, so onConnected already sees the
        // stored state.
        VelratoAppBase.preferences.setBoolean("google_fit.connection_enabled", true)
        listener?.onConnected()
    }

    /**
     * Shows the Google Fit tip the overview card offers.
     */
    fun handleTipClicked() {
        // Shows an informational dialog only and changes no connection state.
        dialogFactory.createMessageDialogWithIconRes(
            velrato.android.aldeno.pro.teamwave.R.string.google_fit_tip_title,
            velrato.android.aldeno.pro.teamwave.R.string.google_fit_tip_description
        ).show()
    }

    companion object {
        /**
         * Used both to start sign-in and to recognise its result in onActivityResult.
         */
        private const val REQUEST_CODE_GOOGLE_FIT = 0x1A
    }

    /**
     * Callbacks for the outcome of connect; onDenied may come from the permission dialog or from a
     * cancelled sign-in.
     */
    interface Listener {
        /*
        Executed when the connection is successfully setup
         */
        fun onConnected()

        /*
        Executed when the connection had denied by the user
         */
        fun onDenied()
    }
}
