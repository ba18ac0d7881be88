/*
 * Validates the registration form on its view and, when every check passes, starts an email
 * sign-up through the shared access presenter. It also serves as the
 * CmaCustomAccessPresenter.View, supplying settings and mapping API errors to field or dialog
 * errors. onResume and onPause start and stop the common access view, and onPause also clears the
 * shared subscriptions. Other methods open the login screen with the entered data, restore that
 * data on return, fill a birthday identifier from a date picker and open the legal pages.
 */
package velrato.android.aldeno.presentation.screen.cma.customaccess.registration.presenter

import android.content.Intent
import androidx.annotation.StringRes
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.domain.api.ApiError
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter
import velrato.android.aldeno.presentation.screen.cma.customaccess.CmaCustomAccessPresenter
import velrato.android.aldeno.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.android.aldeno.pro.teamwave.R
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Bridges the custom registration screen and CmaCustomAccessPresenter, like the custom login
 * presenter. The form is checked here; the sign-up itself goes through the common access flow
 * (there is no separate club registration request).
 */
class CmaCustomRegistrationPresenter @Inject constructor() : ScreenPresenter(), CmaCustomAccessPresenter.View {

    interface View {

        /**
         * Values the view may have received as extras; this presenter does not read them.
         */
        val emailExtra: String?
        val passwordExtra: String?
        var email: String
        var password: String
        val confirmPassword: String
        /**
         * Written back by onDateSelected when that identifier is a birthday.
         */
        var primaryIdentifier: String
        var secondaryIdentifier: String

        fun getSettings(): AccessPresenter.Settings
        fun showSecondaryIdentifierError()
        fun showEmailError()
        fun showPasswordMismatchError()
        fun showPrimaryIdentifierError()
        fun setIdentifiers(identifiers: List<ClubMemberIdentifier>)
        fun showLoginPrompt(@StringRes message: Int)
        fun showBirthdayPicker(calendar: Calendar)
        fun initIdentifierInputFields(primaryIdentifierType: ClubMemberIdentifier.Type?,
                                      secondaryIdentifierType: ClubMemberIdentifier.Type?)
        fun showPasswordRequirements()
        fun clearInputs()
        fun clearErrors()
        fun showErrorDialog(@StringRes stringRes: Int)
        fun showNetworkError()
    }

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var cmaCustomAccessPresenter: CmaCustomAccessPresenter
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var dateFormatter: DateFormatter

    /**
     * Must be set before any method here runs; most of them read it.
     */
    lateinit var view: View

    /** The identifiers the club asks for; null leaves the field hidden. */
    var primaryIdentifierType: ClubMemberIdentifier.Type? = null
    /**
     * Follows the same rule as the primary type; if both are BIRTHDAY, only the primary field is
     * filled.
     */
    var secondaryIdentifierType: ClubMemberIdentifier.Type? = null

    /** The registration the login screen is opened for. */
    var registrationId: Long = 0

    /**
     * Kept so the date picker reopens on the last chosen date.
     */
    private var birthday: Date? = null

    /**
     * Read by CmaCustomAccessPresenter.attach(); it asks the view each time.
     */
    override val settings: AccessPresenter.Settings
        get() = view.getSettings()

    /** Email and password codes mark their field; any other code opens its own dialog. */
    override fun showErrors(errors: List<ApiError>) {
        // Errors are handled in list order, so two email codes mark the field twice and three
        // other codes open three dialogs.
        for (error in errors) {
            when (error) {
                ApiError.EMAIL_INVALID, ApiError.EMAIL_TOO_SHORT, ApiError.EMAIL_TOO_LONG, ApiError.EMAIL_REQUIRED ->
                    view.showEmailError()
                ApiError.PASSWORD_INVALID_CHARS, ApiError.PASSWORD_TOO_LONG, ApiError.PASSWORD_TOO_SHORT, ApiError.PASSWORD_REQUIRED ->
                    view.showPasswordRequirements()
                else -> view.showErrorDialog(error.messageId)
            }
        }
    }

    fun onResume() {
        // Paired with onViewStopped in onPause.
        cmaCustomAccessPresenter.accessPresenter.onViewStarted()
    }

    fun onPause() {
        cmaCustomAccessPresenter.accessPresenter.onViewStopped()
        // Clearing here also cancels a login request still running, since these subscriptions are
        // shared.
        cmaCustomAccessPresenter.subscriptions.clear()
    }

    fun attemptNormalAccess() {
        submit()
    }

    /** Access with the OAuth session stored on the device. */
    fun attemptSocialAccess() {
        // Checked before anything else, so no access call starts while offline.
        if (!networkDetector.isConnected()) {
            view.showNetworkError()
        } else {
            cmaCustomAccessPresenter.accessPresenter.loginWithVgOauth(null)
        }
    }

    fun submit() {
        // Going offline returns before errors are cleared, so earlier field errors stay visible.
        if (!networkDetector.isConnected()) {
            view.showNetworkError()
            return
        }
        view.clearErrors()
        // Every check runs even after one fails, so all wrong fields are marked in one pass.
        var valid = true

        // An identifier is required only when its type is set and has an input field; a null type
        // skips the check.
        if (primaryIdentifierType?.hasIdentifierInputField == true && view.primaryIdentifier.isBlank()) {
            view.showPrimaryIdentifierError()
            valid = false
        }
        if (secondaryIdentifierType?.hasIdentifierInputField == true && view.secondaryIdentifier.isBlank()) {
            view.showSecondaryIdentifierError()
            valid = false
        }

        // Trimmed before validation and before sending, so surrounding spaces never cause an email
        // error.
        val email = view.email.trim()
        if (!(email.isNotEmpty() && EmailValidator.isValid(email))) {
            view.showEmailError()
            valid = false
        }

        val password = view.password
        // The length must be 6 to 30 inclusive and is not trimmed. With 5 or 31 characters the
        // requirements are shown; with 6 to 30 it goes on to the confirmation check, which runs
        // only when the length is fine.
        if (password.length !in 6..30) {
            view.showPasswordRequirements()
            valid = false
        } else if (password != view.confirmPassword) {
            view.showPasswordMismatchError()
            valid = false
        }

        if (valid) {
            // Only email and password are sent; the identifiers are checked above but not passed
            // on.
            cmaCustomAccessPresenter.accessPresenter.signupWithEmail(email, password)
        }
    }

    /** The login screen is opened with what was entered; it hands the info back on cancel. */
    fun onLoginClicked() {
        // The club name sent is the app's name; the email is trimmed and the password is sent as
        // typed.
        val activity = navigator.activity
        val registrationInfo = CmaCustomRegistrationInfo(registrationId, activity.getString(R.string.app_name),
                view.email.trim(), view.password)
        val intent = Intent(activity, CmaCustomLoginActivity::class.java)
        intent.putExtra("extra_registration_info", registrationInfo)
        // Request code 28 identifies the result when the login screen finishes.
        activity.startActivityForResult(intent, 28)
        // Must follow startActivityForResult to apply to that transition.
        activity.overridePendingTransition(R.anim.push_in_from_right, R.anim.push_out_to_background_left)
    }

    /**
     * Fills the fields from the info the login screen returned.
     */
    fun onResumeFromRegister(registrationInfo: CmaCustomRegistrationInfo) {
        view.email = registrationInfo.email
        view.password = registrationInfo.password
    }

    fun onBirthdayFieldClicked() {
        // Starts at the current date unless a birthday was chosen before.
        val calendar = Calendar.getInstance()
        birthday?.let { calendar.time = it }
        view.showBirthdayPicker(calendar)
    }

    fun onDateSelected(date: Date) {
        birthday = date
        // The field shows the localized text of the date, while birthday keeps the Date itself.
        val text = dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN_1970, Timestamp.fromMillis(date.time))
        // Only one field is filled: the primary one when both types are BIRTHDAY, and neither when
        // no type is.
        if (primaryIdentifierType == ClubMemberIdentifier.Type.BIRTHDAY) {
            view.primaryIdentifier = text
        } else if (secondaryIdentifierType == ClubMemberIdentifier.Type.BIRTHDAY) {
            view.secondaryIdentifier = text
        }
    }

    fun startPrivacyPolicyScreen() {
        // Opens the app's general privacy statement, unlike startPrivacyPolicyPage, which opens
        // the club's own URL.
        navigator.openPrivacyStatement()
    }

    fun startTermsOfServiceScreen() {
        navigator.openTermsAndConditions()
    }

    /** The club's own privacy statement. */
    fun startPrivacyPolicyPage() {
        navigator.openPrivacyStatementPage(navigator.activity.getString(R.string.club_privacy_statement_url))
    }

    /** The club's own terms and conditions. */
    fun startTermsOfServicePage() {
        val activity = navigator.activity
        navigator.openWebPage(activity.getString(R.string.club_terms_and_conditions_url),
                activity.getString(R.string.terms_and_conditions_title), true)
    }
}
