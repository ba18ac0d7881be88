/*
 * Checks the login form locally and only then passes email, password and registration id to
 * CmaCustomAccessPresenter.login. API errors that come back are mapped onto the email field, the
 * password field or a message dialog. As the access presenter's own View, it forwards settings
 * from its view. The view property is lateinit and must be assigned before any method runs; the
 * activity assigns it in onCreate before attaching this presenter.
 */
package velrato.android.aldeno.presentation.screen.cma.customaccess.login.presenter

import androidx.annotation.StringRes
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.domain.api.ApiError
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter
import velrato.android.aldeno.presentation.screen.cma.customaccess.CmaCustomAccessPresenter
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import javax.inject.Inject

class CmaCustomLoginPresenter @Inject constructor() : ScreenPresenter(), CmaCustomAccessPresenter.View {

    interface View {

        val email: String
        val password: String
        val settings: AccessPresenter.Settings
        val registrationInfo: CmaCustomRegistrationInfo

        fun showEmailError()
        fun showPasswordError()
        fun showErrorDialog(@StringRes messageResource: Int)
        fun showNetworkError()
        fun clearInputErrors()
        fun returnRegistrationResult()
    }

    override val settings: AccessPresenter.Settings
        get() = view.settings

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var cmaCustomAccessPresenter: CmaCustomAccessPresenter
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /**
     * Each error is handled on its own. Email and password codes mark the matching field, so
     * repeated field errors are harmless, but every other code opens a separate dialog.
     */
    override fun showErrors(errors: List<ApiError>) {
        for (error in errors) {
            when (error) {
                ApiError.EMAIL_INVALID, ApiError.EMAIL_TOO_SHORT, ApiError.EMAIL_TOO_LONG, ApiError.EMAIL_REQUIRED ->
                    view.showEmailError()
                ApiError.PASSWORD_INVALID_CHARS, ApiError.PASSWORD_TOO_LONG, ApiError.PASSWORD_TOO_SHORT, ApiError.PASSWORD_REQUIRED ->
                    view.showPasswordError()
                else -> view.showErrorDialog(error.messageId)
            }
        }
    }

    /**
     * Without a connection, only the network dialog is shown and earlier field errors stay in
     * place. Otherwise errors are cleared and both fields are checked, so both can be marked at
     * once.
     */
    fun signIn() {
        // Check if there is network connection
        if (!networkDetector.isConnected()) {
            view.showNetworkError()
        } else {
            view.clearInputErrors()

            // Check entered email
            val email = view.email
            // An empty email fails here before EmailValidator is called.
            val emailValid = email.isNotEmpty() && EmailValidator.isValid(email)
            if (!emailValid) {
                view.showEmailError()
            }

            // Check entered password
            if (!(view.password.length in 6..30)) {
                view.showPasswordError()
            } else if (emailValid) {
                // The email and password are read from the view again here rather than taken from
                // the local values.
                cmaCustomAccessPresenter.login(view.email, view.password, view.registrationInfo.registrationId)
            }
        }
    }

}
