/*
 * Hosts the login screen for connecting to a club and acts as the View for
 * CmaCustomLoginPresenter. The registration info comes from an intent extra. It pre-fills both
 * fields and highlights the email and club name inside the explanation text. In onCreate the
 * presenter is wired to this activity and attached to its access presenter. That access presenter
 * is started in onResume and stopped in onPause, where its subscriptions are also cleared.
 * Choosing to create a new account hands the registration info back to the caller.
 */
package velrato.android.aldeno.presentation.screen.cma.customaccess.login.view

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.common.presentation.widget.edittext.InputTypedEditText
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.android.aldeno.presentation.screen.cma.customaccess.login.presenter.CmaCustomLoginPresenter
import velrato.android.aldeno.pro.teamwave.R
import ui.callbacks.CallbackDispatcher
import kotlinx.android.synthetic.main.activity_cma_connect_login.*
import javax.inject.Inject

class CmaCustomLoginActivity : BaseActivity(), CmaCustomLoginPresenter.View {

    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper
    @Inject lateinit var presenter: CmaCustomLoginPresenter
    @Inject lateinit var primaryColor: PrimaryColor

    override val email: String
        get() = email_edit_text.inputText

    override val password: String
        get() = password_edit_text.inputText

    /**
     * The intent is read and cast on every access. If the extra is missing or of another type, the
     * cast throws.
     */
    override val registrationInfo: CmaCustomRegistrationInfo
        get() = intent.getSerializableExtra(EXTRA_REGISTRATION_INFO) as CmaCustomRegistrationInfo

    /**
     * Builds the settings each time they are asked for. The smart-lock flag defaults to true when
     * the extra is absent.
     */
    override val settings: AccessPresenter.Settings
        get() {
            // Figure out whether we want to use different settings
            val builder = AccessPresenter.Settings.builder
            val useSmartLock = intent.getBooleanExtra(EXTRA_USE_SMART_LOCK, true)
            // Check availability of Google Play Services - /only/ use it in non-custom builds
            var smartLockAvailable = false
            // Google Play Services is only checked when smart lock is wanted and this is not a
            // custom build. In every other case smartLockAvailable stays false.
            if (useSmartLock && !BuildFlavourConfig.isCustomBuild) {
                val instance = GoogleApiAvailability.getInstance()
                val isPlayServicesAvailable = instance.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
                smartLockAvailable = isPlayServicesAvailable
            }
            if (smartLockAvailable) {
                // These are shared static defaults on Settings. They are set to true here and
                // never reset in this class, so they stay true for later builders.
                AccessPresenter.Settings.smartLockDefault = true
                AccessPresenter.Settings.autoLoginDefault = true
            }
            // The preload default is set to true in every case, whether or not smart lock is
            // available.
            AccessPresenter.Settings.preloadDefault = true
            return builder.build()
        }

    override fun showEmailError() {
        email_edit_text.showError(R.string.email_invalid)
    }

    override fun showPasswordError() {
        password_edit_text.showError(R.string.signuplogin_login_error_message)
    }

    override fun showErrorDialog(@StringRes messageResource: Int) {
        dialogFactory.createMessageDialogFromResource(messageResource).show()
    }

    override fun showNetworkError() {
        val title = getString(R.string.signuplogin_error_network)
        val message = getString(R.string.signuplogin_error_network_message)
        val dialog = dialogFactory.createTitledMessageDialog(title, message)
        dialog.show()
    }

    override fun clearInputErrors() {
        email_edit_text.clearError()
        password_edit_text.clearError()
    }

    /**
     * Puts the same registration info back into the intent and returns RESULT_CANCELED, which
     * hands the data back to the caller without a login.
     */
    override fun returnRegistrationResult() {
        intent.putExtra(EXTRA_REGISTRATION_INFO, registrationInfo)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Every way this screen closes, including returnRegistrationResult, plays the
     * slide-out-to-the-right animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * The order of steps matters here. The layout must be set before synthetic views are touched,
     * and injection must run before keyboardHelper or presenter are used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_connect_login)
        Injector.getActivityComponent(this).inject(this)
        keyboardHelper.attach(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        supportActionBar?.setTitle(R.string.login_and_connect)

        scroll_view.setOnScrollChangeListener(
                CallbackDispatcher(toolbar, scroll_view))

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        scroll_view.applyBottomInsets()

        formatInfoText()
        initInputFields()
        initClickListeners()

        // The view is assigned before attach, because the presenter's settings getter reads view
        // and would fail on an uninitialised lateinit.
        presenter.view = this
        presenter.cmaCustomAccessPresenter.attach(presenter)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onViewStopped in onPause, so the access presenter only works while this
        // screen is in the foreground.
        presenter.cmaCustomAccessPresenter.accessPresenter.onViewStarted()

        with(presenter.analyticsInteractor) {
            trackScreen(AnalyticsScreen.CMA_LOGIN_CONNECT)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.cmaCustomAccessPresenter.accessPresenter.onViewStopped()
        // Clearing subscriptions on pause drops pending results; nothing in this class subscribes
        // again on resume.
        presenter.cmaCustomAccessPresenter.subscriptions.clear()
    }

    private fun initInputFields() {
        val registrationInfo = registrationInfo

        // At most 60 characters can be typed into the email field.
        email_edit_text.setInputFilters(arrayOf(CustomInputFilter(InputFilterType.EMAIL), InputFilter.LengthFilter(60)))
        email_edit_text.setInputTypes(InputTypedEditText.CustomInputType.EMAIL)
        email_edit_text.setInputText(registrationInfo.email)
        email_edit_text.setOnActionDoneListener {
            password_edit_text.editText.requestFocus()
        }

        // The 30-character input limit matches the upper bound the presenter checks, so a typed
        // password can only fail that check by being too short.
        password_edit_text.setInputFilters(arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(30)))
        password_edit_text.setInputTypes(InputTypedEditText.CustomInputType.PASSWORD)
        password_edit_text.setInputText(registrationInfo.password)
        password_edit_text.setOnActionDoneListener {
            // Pressing done on the password field runs the same sign-in path as the button.
            presenter.signIn()
        }
    }

    private fun initClickListeners() {
        sign_in_button.setOnDebouncedClickListener {
            presenter.signIn()
        }
        forgot_password_button.setOnDebouncedClickListener {
            presenter.navigator.openPasswordReset()
        }

        create_new_account_button.setOnDebouncedClickListener {
            // Goes through presenter.view, which was set to this activity in onCreate.
            presenter.view.returnRegistrationResult()
        }
    }

    /**
     * Colours the email and club name in the formatted explanation with the primary colour.
     * indexOf finds the first occurrence of each value, so if the email text also appears inside
     * the club name, or the other way round, the span covers the earlier match.
     */
    private fun formatInfoText() {
        val registrationInfo = registrationInfo
        val email = registrationInfo.email
        val clubName = registrationInfo.clubName

        val infoText = getString(R.string.connect_login_explanantion, email, clubName)
        val emailStartIndex = infoText.indexOf(email)
        val clubNameStartIndex = infoText.indexOf(clubName)

        val spannable = SpannableString(infoText)
        spannable.setSpan(ForegroundColorSpan(primaryColor.getColor()), emailStartIndex,
                emailStartIndex + email.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(primaryColor.getColor()), clubNameStartIndex,
                clubNameStartIndex + clubName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        connecting_text.setText(spannable)
    }

    companion object {
        /**
         * The intent key under which the registration info is read and, through
         * returnRegistrationResult, sent back.
         */
        private val EXTRA_REGISTRATION_INFO = "extra_registration_info"
        /**
         * The intent key for the smart-lock flag; when it is absent, settings treats it as true.
         */
        private val EXTRA_USE_SMART_LOCK = "extra_use_google_smart_lock"
    }

}
