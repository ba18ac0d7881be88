/*
 * Sits between the cma log-in activity and the shared AccessPresenter. attachView stores the view
 * and binds AccessView to the shared presenter with the given settings, and the start and stop
 * calls are passed straight through. login and signup reach the shared presenter only after local
 * validation. attachView must come first, since view is lateinit and every check reads it.
 */
package velrato.android.aldeno.presentation.screen.access.cma.presenter

import android.content.Context
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter
import velrato.android.aldeno.presentation.screen.access.aldeno.view.AccessView
import javax.inject.Inject

/**
 * The log-in screen of the cma flavour. It checks the entered fields and hands the log-in, the
 * sign-up and the forwarding after access to the shared AccessPresenter, whose dialogs AccessView
 * shows.
 */
class CmaAccessPresenter @Inject constructor() {

    /**
     * The text is read at each check, so validation always sees what the inputs hold right now.
     */
    interface View {
        val email: String
        val password: String
        fun showEmailError()
        fun showPasswordError()
        fun clearInputErrors()
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var accessView: AccessView

    @Inject
    lateinit var accessPresenter: AccessPresenter

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var context: Context

    lateinit var view: View

    fun attachView(view: View, settings: AccessPresenter.Settings) {
        this.view = view
        accessView.bind(accessPresenter, settings)
    }

    fun onViewStarted() {
        accessPresenter.onViewStarted()
    }

    fun onViewStopped() {
        accessPresenter.onViewStopped()
    }

    /**
     * Both fields are checked before anything is sent: the e-mail must be valid and the password
     * 6 to 30 characters long, as on the custom log-in screen.
     */
    private fun validInput(): Boolean {
        // Old errors are cleared first so that a field that is now valid loses its message. Both
        // checks run even when the first one fails, so both errors can show at once.
        view.clearInputErrors()
        var valid = true
        if (!(view.email.isNotEmpty() && EmailValidator.isValid(view.email))) {
            view.showEmailError()
            valid = false
        }
        // The range is inclusive: 6 and 30 characters pass, while 5 or 31 fail. The password is
        // not trimmed, so spaces count toward its length.
        if (view.password.length !in 6..30) {
            view.showPasswordError()
            valid = false
        }
        return valid
    }

    fun login() {
        if (validInput()) {
            // Only the e-mail is trimmed, and only after validation. The check read the untrimmed
            // text, so any leading or trailing spaces must already have passed EmailValidator.
            accessPresenter.startEmailLogin(view.email.trim(), view.password)
        }
    }

    fun signup() {
        if (validInput()) {
            accessPresenter.signupWithEmail(view.email.trim(), view.password)
        }
    }

    fun openPasswordReset() {
        navigator.openPasswordReset()
    }
}
