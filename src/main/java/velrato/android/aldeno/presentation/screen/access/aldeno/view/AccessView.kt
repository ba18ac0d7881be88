/*
 * Implements AccessPresenter.View by turning presenter callbacks into dialogs (errors, info,
 * prompts, progress and device pickers) and feeding the user's dialog choices back into the
 * presenter. bind must run first, because it sets the lateinit presenter and settings, makes this
 * object the presenter's view, shows any logout message carried in the intent, and starts Smart
 * Lock. Dialog listeners reach other view methods through presenter.view, which is this instance
 * after bind. Two pieces of dialog state are kept: the current loading dialog, which is replaced
 * rather than stacked, and the limited-device picker, which showSignupForm closes.
 */
package velrato.android.aldeno.presentation.screen.access.aldeno.view

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceListJsonModel
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter
import velrato.android.aldeno.presentation.widget.dialog.limiteddevicelogin.LimitedDeviceItemPickerDialog
import velrato.android.aldeno.pro.teamwave.R
import app.access.dialog.AccessDialogClickListener
import java.util.Locale
import javax.inject.Inject

class AccessView @Inject constructor() : AccessPresenter.View {

    @Inject
    override lateinit var activity: FragmentActivity

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accentColor: AccentColor

    lateinit var presenter: AccessPresenter

    lateinit var loadingDialog: LoadingDialog

    override val isSignupMode: Boolean
        get() = activity.resources.getBoolean(R.bool.vg_oauth_enabled) ||
                VelratoAppBase.prefs.getBoolean("dev.force_vg_oauth_authentication", false)

    override fun showEmailTaken() {
        val promptDialog = dialogFactory.createPromptDialog(
            R.string.signup_already_email_exists_title,
            R.string.signup_already_email_exists
        )
        promptDialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // Confirming retries email login with the email and password held by the
                // presenter, and with no device id.
                presenter.requestEmailLogin(presenter.email, presenter.password, null)
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        promptDialog.show()
    }

    override fun isTestAccount(username: String?, password: String?): Boolean {
        // Both the username and the password must match for this to be true.
        return activity.getString(R.string.apple_test_account_username) == username &&
            activity.getString(R.string.apple_test_account_password) == password
    }

    override fun showInfo(logoutMessage: String) {
        dialogFactory.createTitledMessageDialog(
            activity.getString(R.string.logged_out),
            logoutMessage
        ).run {
            show()
        }
    }

    override fun showInstallAvailableForSwap(device: InstallAvailableForSwapJsonModel) {
        val message = activity.getString(R.string.limited_device_deactivate_confirmation, device.deviceName)
        val promptDialog = dialogFactory.createSimplePromptDialog(message)
        promptDialog.apply {
            positiveButtonText = activity.getString(R.string.yes)
            listener = object : OkCancelDialog.Listener {
                // Confirming closes the device picker through showSignupForm. It then logs in
                // again with the chosen deviceId, using VG OAuth in signup mode and email login
                // otherwise.
                override fun onOkClicked(dialog: Dialog?) {
                    presenter.view.showSignupForm()
                    if (presenter.view.isSignupMode) {
                        presenter.loginWithVgOauth(device.deviceId)
                    } else {
                        presenter.requestEmailLogin(presenter.email, presenter.password, device.deviceId)
                    }
                    dialog?.dismiss()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    // cancel is used here rather than dismiss, so any cancel listener on the
                    // dialog also fires.
                    dialog?.cancel()
                }
            }
            show()
        }
    }

    override fun showTermsRequired() {
        val messageDialog = dialogFactory.createMessageDialogWithIconRes(
            R.string.account_unlocked_title,
            R.string.account_unlocked_message
        )
        messageDialog.show()
    }

    override fun hideProgress() {
        // loadingDialog is only assigned in showLoadingDialog, so this guard stops a throw when no
        // loading dialog has been shown yet.
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismiss()
        }
    }

    /**
     * The picker is held so showSignupForm can close it, and it is cleared to null once closed.
     */
    var limitedDeviceDialog: LimitedDeviceItemPickerDialog? = null

    override fun showLimitedDeviceList(message: String, model: LimitedDeviceListJsonModel) {
        // Each call replaces the held reference. Tapping a device leads to the swap confirmation
        // in showInstallAvailableForSwap.
        limitedDeviceDialog = LimitedDeviceItemPickerDialog(activity, message, model, object : LimitedDeviceItemPickerDialog.OnListItemClickedListener {
            override fun onItemClicked(item: InstallAvailableForSwapJsonModel) {
                presenter.view.showInstallAvailableForSwap(item)
            }
        })
        limitedDeviceDialog?.show()
    }

    override fun showSubscriptionRequired() {
        MaterialAlertDialogBuilder(activity, 0).apply {
            setTitle(activity.getString(R.string.signuplogin_login_error))
            setMessage(activity.getString(R.string.too_many_login_attempts))
            setPositiveButton(activity.getString(R.string.unlock_account), AccessDialogClickListener(this@AccessView, 0))
            setNegativeButton(activity.getString(R.string.forgot_password_confirm), AccessDialogClickListener(this@AccessView, 1))
        }.show()
    }

    lateinit var settings: AccessPresenter.Settings

    /**
     * Must be called before any other method here that uses presenter or settings.
     */
    fun bind(presenter: AccessPresenter, settings: AccessPresenter.Settings) {
        this.settings = settings
        this.presenter = presenter
        this.presenter.view = this

        // This needs to be initialized since the settings are needed by the google smart lock (if supported).
        this.presenter.settings = settings

        // Show the logout message, if one was passed along.
        val message = presenter.view.message
        // An empty string means the intent carried no logout message, so no dialog is shown.
        if (message.isNotEmpty()) {
            presenter.view.showInfo(message)
        }

        if (this.presenter.settings.smartLockAvailable) {
            // Credentials are requested only when auto login is also enabled, which AccessActivity
            // sets together with Smart Lock.
            this.presenter.googleSmartLockPresenter.attachView(presenter)

            if (this.presenter.settings.autoLoginEnabled) {
                this.presenter.googleSmartLockPresenter.requestCredentials()
            }
        }
    }

    override fun showGenericError() {
        // Locale.ENGLISH fixes the formatting. With strings A, B and C the result is "A: B C".
        val errorMessage = String.format(
            Locale.ENGLISH,
            "%s: %s %s",
            activity.getString(R.string.error),
            activity.getString(R.string.error_server_timeout),
            activity.getString(R.string.try_again_later)
        )
        showErrorMessage(errorMessage)
    }

    fun showLoadingDialog(messageId: Int) {
        // Any dialog already showing is dismissed first, so only one loading dialog is kept and
        // referenced.
        hideProgress()
        loadingDialog = LoadingDialog(activity, messageId)
        loadingDialog.indicatorColor = accentColor.getColor()
        // The dialog cannot be cancelled by the user and stays until hideProgress is called.
        loadingDialog.setCancelable(false)
        loadingDialog.show()
    }

    override fun showCmaAccessRequested() {
        dialogFactory.createMessageDialogWithIconRes(
            R.string.error,
            R.string.error_end_user_requests_cma_access
        ).run {
            show()
        }
    }

    override fun showError(message: String?) {
        // A null message falls back to the network-required text.
        showErrorMessage(message ?: activity.getString(R.string.error_action_requires_network))
    }

    override fun showLimitedDeviceError() {
        showErrorMessage(activity.getString(R.string.signuplogin_login_error_message))
    }

    fun showErrorMessage(message: String) {
        dialogFactory.createTitledMessageDialog(
            activity.getString(R.string.signuplogin_login_error),
            message
        ).run {
            show()
        }
    }

    override fun showSignupForm() {
        // Only closes and clears the picker when it is showing. A picker that is held but not
        // showing keeps its reference.
        if (limitedDeviceDialog != null && limitedDeviceDialog?.isShowing!!) {
            limitedDeviceDialog?.dismiss()
            limitedDeviceDialog = null
        }
    }

    override fun showProgress() {
        showLoadingDialog(R.string.signuplogin_logging_in)
    }

    override fun showSignupProgress() {
        showLoadingDialog(R.string.signing_up)
    }

    override val message: String
        get() = activity.intent.getStringExtra("extra_logged_message") ?: ""

    override fun showNoNetwork() {
        showErrorMessage(activity.getString(R.string.error_action_requires_network))
    }
}
