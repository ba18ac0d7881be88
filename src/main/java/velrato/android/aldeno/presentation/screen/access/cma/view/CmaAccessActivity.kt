/*
 * Wires the cma log-in layout to CmaAccessPresenter. The activity is the presenter's View: it
 * reads the inputs live and shows the field errors, while its buttons hand the taps on. onCreate
 * sets the layout, injects, attaches the keyboard helper and the click listeners, and attaches the
 * presenter last. onResume and onPause start and stop the shared access flow.
 */
package velrato.android.aldeno.presentation.screen.access.cma.view

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter
import velrato.android.aldeno.presentation.screen.access.cma.presenter.CmaAccessPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The launcher of the cma flavour: e-mail and password log-in and sign-up. A stored log-in is
 * forwarded at once by the AccessPresenter when the screen starts.
 */
class CmaAccessActivity : BaseActivity(), CmaAccessPresenter.View {

    @Inject
    lateinit var presenter: CmaAccessPresenter

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    /**
     * The view is looked up on every read rather than cached, so these getters work only after
     * setContentView.
     */
    private val emailInput: EditText
        get() = findViewById(R.id.email_input)

    private val passwordInput: EditText
        get() = findViewById(R.id.password_input)

    override val email: String
        get() = emailInput.text.toString()

    override val password: String
        get() = passwordInput.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_access)
        // Injection comes after setContentView here, so no injected field may be used above this
        // line.
        Injector.getActivityComponent(this).injectCmaAccessActivity(this)
        keyboardHelper.attach(this)

        findViewById<Button>(R.id.login_button).setOnDebouncedClickListener {
            // The keyboard is hidden before the presenter validates, so it is already gone when
            // the presenter reacts.
            softKeyboardController.hideKeyboard(passwordInput.windowToken)
            presenter.login()
        }
        findViewById<Button>(R.id.signup_button).setOnDebouncedClickListener {
            softKeyboardController.hideKeyboard(passwordInput.windowToken)
            presenter.signup()
        }
        findViewById<TextView>(R.id.forgot_password_button).setOnDebouncedClickListener {
            presenter.openPasswordReset()
        }

        // Smart Lock is never used here: this flavour is a custom build.
        AccessPresenter.Settings.preloadDefault = true
        // The flag is set before the builder builds the settings, so it is in place when they are
        // made and bound.
        presenter.attachView(this, AccessPresenter.Settings.builder.build())
    }

    override fun onResume() {
        super.onResume()
        // Starting in onResume and stopping in onPause keep the access flow active only while the
        // screen is in the foreground.
        presenter.onViewStarted()
    }

    override fun onPause() {
        super.onPause()
        presenter.onViewStopped()
    }

    override fun showEmailError() {
        emailInput.error = getString(R.string.signuplogin_error_email)
    }

    override fun showPasswordError() {
        passwordInput.error = getString(R.string.signuplogin_error_password)
    }

    override fun clearInputErrors() {
        // Setting error to null removes the message and its icon from both inputs.
        emailInput.error = null
        passwordInput.error = null
    }
}
