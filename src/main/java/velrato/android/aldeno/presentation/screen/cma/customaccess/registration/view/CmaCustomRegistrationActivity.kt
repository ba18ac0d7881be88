/*
 * A sign-up screen that collects up to two club member identifiers, an email and a password
 * entered twice, and leaves every decision to an injected presenter. onCreate sets up each field's
 * filters, keyboard type and Done-key focus chain, assigns itself as presenter.view, attaches the
 * presenter to its cmaCustomAccessPresenter, then fills fields from intent extras and configures
 * the identifier fields. The presenter drives the screen through the View members: it reads and
 * writes field text, shows field errors, dialogs and the birthday picker. Resume and pause are
 * forwarded to the presenter, and a canceled result for request code 28 that carries registration
 * info is handed back to it.
 */
package velrato.android.aldeno.presentation.screen.cma.customaccess.registration.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.common.presentation.widget.edittext.InputTypedEditText
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.common.presentation.widget.text.AgreementOfUseSpanGenerator
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.access.aldeno.presenter.AccessPresenter
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.android.aldeno.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_cma_connect_account_register.*
import java.util.Calendar
import javax.inject.Inject

class CmaCustomRegistrationActivity : BaseActivity(), CmaCustomRegistrationPresenter.View {

    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper
    @Inject lateinit var presenter: CmaCustomRegistrationPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_connect_account_register)

        // Injection has to come before keyboardHelper.attach and before any use of presenter or
        // dialogFactory, because reading a lateinit property before it is assigned throws
        // UninitializedPropertyAccessException.
        Injector.activityComponent(this).inject(this)
        keyboardHelper.attach(this)

        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar?.setTitle(R.string.create_account)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        scroll_view.applyBottomInsets()
        // LengthFilter stops the email at 60 characters, so longer text is cut off as it is typed
        // or pasted.
        email_edit_text.setInputFilters(arrayOf(CustomInputFilter(InputFilterType.EMAIL),
                InputFilter.LengthFilter(60)))

        email_edit_text.setInputTypes(InputTypedEditText.CustomInputType.EMAIL)
        email_edit_text.setOnActionDoneListener(object : InputTypedEditText.OnActionDoneListener {
            override fun onActionDone() {
                password_edit_text.editText.requestFocus()
            }
        })

        // Both password fields stop at 30 characters, the same maximum passed to the requirement
        // text on this line's neighbour and in showPasswordRequirements; the minimum of 6 only
        // appears in that text and is not enforced here.
        password_edit_text.setInputFilters(arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(30)))
        password_edit_text.setInputTypes(InputTypedEditText.CustomInputType.PASSWORD)
        password_edit_text.setMandatoryText(getString(R.string.password_requirements, 6, 30))
        password_edit_text.setOnActionDoneListener(object : InputTypedEditText.OnActionDoneListener {
            override fun onActionDone() {
                confirm_password_edit_text.editText.requestFocus()
            }
        })

        confirm_password_edit_text.setInputFilters(arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(30)))
        confirm_password_edit_text.setInputTypes(InputTypedEditText.CustomInputType.PASSWORD)
        // Done on the confirm field calls presenter.submit, the same call as the sign-up button,
        // so both ways of submitting go through one path.
        confirm_password_edit_text.setOnActionDoneListener(object : InputTypedEditText.OnActionDoneListener {
            override fun onActionDone() {
                presenter.submit()
            }
        })

        // The four lambdas are passed by position, so changing their order would send a tap on one
        // link to the wrong presenter action.
        val agreementOfUse = AgreementOfUseSpanGenerator
                .createClickableAgreementSpan(this,
                        {presenter.startPrivacyPolicyScreen()},
                        {presenter.startTermsOfServiceScreen()},
                        {presenter.startPrivacyPolicyPage()},
                        {presenter.startTermsOfServicePage()},
                        AgreementOfUseSpanGenerator.Style.UNDERLINE)
        agreement_of_use.text = agreementOfUse
        // Without LinkMovementMethod the clickable spans in the agreement text would not receive
        // taps.
        agreement_of_use.movementMethod = LinkMovementMethod.getInstance()

        sign_up_button.setOnClickListener { presenter.submit() }

        // The view is assigned before the presenter is attached and before the fields are filled
        // and configured below, which are the steps that work with the presenter.
        presenter.view = this
        presenter.cmaCustomAccessPresenter.attach(presenter)

        // The extras are optional, and only a non-null extra overwrites its field, so a missing
        // extra leaves the field as it is.
        emailExtra?.let { email = it }
        passwordExtra?.let { password = it }
        // Either identifier type may be null, and a null type is treated as having no input field.
        initIdentifierInputFields(presenter.primaryIdentifierType, presenter.secondaryIdentifierType)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun finish() {
        super.finish()
        // The transition is set after super.finish, so every way of closing, the toolbar cancel
        // included, slides out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a canceled result for request code 28 is handled here; any other result goes
        // straight to super.
        if (requestCode == 28 && resultCode == RESULT_CANCELED) {
            // The nullable cast gives null when data or the extra is missing, but a non-null extra
            // of another type would throw ClassCastException.
            val registrationInfo = data?.getSerializableExtra("extra_registration_info") as CmaCustomRegistrationInfo?
            if (registrationInfo != null) {
                presenter.onResumeFromRegister(registrationInfo)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Both extras are read from the launching intent each time they are accessed, not stored.
     */
    override val emailExtra: String?
        get() = intent.getStringExtra("extra_email")

    override val passwordExtra: String?
        get() = intent.getStringExtra("extra_password")

    /**
     * Returns builder defaults unless Smart Lock can be used, and in that case turns on auto login
     * as well.
     */
    override fun getSettings(): AccessPresenter.Settings {
        val settingsBuilder = AccessPresenter.Settings.Builder()
        // The extra defaults to true, so a caller that leaves it out asks for Smart Lock.
        val useSmartLock = intent.getBooleanExtra("extra_use_google_smart_lock", true)
        // Smart Lock needs Google Play services and is never used in custom builds
        val isSmartLockAvailable = useSmartLock && !BuildFlavourConfig.isCustomBuild &&
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        // Example: if the extra is false, or the build is custom, or Play services does not report
        // SUCCESS, both flags keep the builder's defaults.
        if (isSmartLockAvailable) {
            // Smart Lock both logs in with and saves the credentials.
            settingsBuilder.autoLoginEnabled = true
            settingsBuilder.smartLockEnabled = true
        }
        return settingsBuilder.build()
    }

    /**
     * These properties read and write the field text directly, so the presenter always sees the
     * current input and its writes show on screen at once.
     */
    override var email: String
        get() = email_edit_text.inputText
        set(email) {
            email_edit_text.inputText = email
        }

    override var password: String
        get() = password_edit_text.inputText
        set(password) {
            password_edit_text.inputText = password
        }

    /**
     * Only a getter is offered here; clearInputs empties this field directly.
     */
    override val confirmPassword: String
        get() = confirm_password_edit_text.inputText

    override var primaryIdentifier: String
        get() = primary_identifier_edit_text.inputText
        set(primaryIdentifier) {
            primary_identifier_edit_text.inputText = primaryIdentifier
        }

    override var secondaryIdentifier: String
        get() = secondary_identifier_edit_text.inputText
        set(secondaryIdentifier) {
            secondary_identifier_edit_text.inputText = secondaryIdentifier
        }

    override fun showSecondaryIdentifierError() {
        secondary_identifier_edit_text.showError(R.string.error_invalid_data)
    }

    override fun showEmailError() {
        email_edit_text.showError(R.string.email_invalid)
    }

    /**
     * A mismatch is shown on both password fields, since either of them could hold the wrong
     * value.
     */
    override fun showPasswordMismatchError() {
        password_edit_text.showError(R.string.password_mismatch)
        confirm_password_edit_text.showError(R.string.password_mismatch)
    }

    override fun showPrimaryIdentifierError() {
        primary_identifier_edit_text.showError(R.string.error_invalid_data)
    }

    /**
     * The list position picks the field: 0 is the primary field, 1 the secondary, and later
     * entries are ignored. Example: with three identifiers where the first type has no input
     * field, the primary field is left unchanged, the second fills the secondary field and the
     * third is dropped.
     */
    override fun setIdentifiers(identifiers: List<ClubMemberIdentifier>) {
        identifiers.forEachIndexed { index, identifier ->
            var view: RoundedCornersInputEditText? = null
            when (index) {
                0 -> view = primary_identifier_edit_text
                1 -> view = secondary_identifier_edit_text
            }
            if (identifier.type.hasIdentifierInputField && view != null) {
                view.inputText = identifier.identifier
            }
        }
    }

    /**
     * OK calls presenter.onLoginClicked and then dismisses the dialog; Cancel only dismisses it.
     */
    override fun showLoginPrompt(message: Int) {
        dialogFactory.createPromptDialogWithoutIcon(message, R.string.action_login)
                .apply { listener = object : OkCancelDialog.Listener {
                            override fun onOkClicked(dialog: Dialog?) {
                                presenter.onLoginClicked()
                                dialog?.dismiss()
                            }

                            override fun onCancelClicked(dialog: Dialog?) {
                                dialog?.dismiss()
                            }
                        }
                        show()
                    } }

    /**
     * The picker opens at the given calendar. maxDate is set to now and the limit is switched on
     * with isMaxDateEnabled, so a date in the future cannot be picked.
     */
    override fun showBirthdayPicker(calendar: Calendar) {
        dialogFactory.createDatePickerDialog()
                .apply { listener = object : OkCancelDialog.Listener {
                    override fun onOkClicked(dialog: Dialog?) {
                        // The listener expects to get the picker itself back; any other dialog
                        // type here would throw ClassCastException.
                        val castedDialog = dialog as DatePickerDialog
                        presenter.onDateSelected(castedDialog.selectedCalendar.time)
                        castedDialog.dismiss()
                    }

                    override fun onCancelClicked(dialog: Dialog?) {
                        dialog?.cancel()
                    }
                }
                    setDate(calendar)
                    maxDate = Timestamp.now()
                    isMaxDateEnabled = true
                    show()
                }
    }

    /**
     * Focus chain: Done on the primary field goes to the secondary field if that one has an input
     * field, and otherwise to email; Done on the secondary field always goes to email. Example: a
     * BIRTHDAY primary with a null secondary type sends Done straight to email.
     */
    override fun initIdentifierInputFields(primaryIdentifierType: ClubMemberIdentifier.Type?,
                                           secondaryIdentifierType: ClubMemberIdentifier.Type?) {
        val hasSecondIdentifier = secondaryIdentifierType?.hasIdentifierInputField ?: false
        val onEmailReached: () -> Unit = {email_edit_text.editText.requestFocus()}
        val onSecondIdentifierReached: () -> Unit = {secondary_identifier_edit_text.editText.requestFocus()}
        val primaryActionDoneListener = if (hasSecondIdentifier) onSecondIdentifierReached else onEmailReached
        initIdentifierField(primaryIdentifierType, primary_identifier_edit_text, primaryActionDoneListener)
        initIdentifierField(secondaryIdentifierType, secondary_identifier_edit_text, onEmailReached)
    }

    /**
     * The requirement text shows only under the first password field and is hidden under the
     * confirm field.
     */
    override fun showPasswordRequirements() {
        val hintText = getString(R.string.password_requirements, 6, 30)
        password_edit_text.showInfoText(hintText)
        confirm_password_edit_text.hideInfoText()
    }

    /**
     * All five fields are emptied, including identifier fields that were never made visible.
     */
    override fun clearInputs() {
        primary_identifier_edit_text.inputText = ""
        secondary_identifier_edit_text.inputText = ""
        email_edit_text.inputText = ""
        password_edit_text.inputText = ""
        confirm_password_edit_text.inputText = ""
    }

    /**
     * Errors are cleared on all five fields, whatever their visibility.
     */
    override fun clearErrors() {
        primary_identifier_edit_text.clearError()
        secondary_identifier_edit_text.clearError()
        email_edit_text.clearError()
        password_edit_text.clearError()
        confirm_password_edit_text.clearError()
    }

    override fun showErrorDialog(stringRes: Int) {
        dialogFactory.createMessageDialogFromResource(stringRes).show()
    }

    override fun showNetworkError() {
        dialogFactory.createTitledMessageDialog(
                getString(R.string.signuplogin_error_network),
                getString(R.string.signuplogin_error_network_message))
                .show()
    }

    /**
     * A null type counts as having no input field. Only a type with an input field gets a numeric
     * keyboard (for digit-only types), the no-emoji filter with its 255-character limit, the Done
     * action and visibility; any other field keeps its layout visibility.
     */
    fun initIdentifierField(identifierType: ClubMemberIdentifier.Type?,
                            editText: RoundedCornersInputEditText,
                            focusNextField: () -> Unit) {
        val hasIdentifierInputField = identifierType?.hasIdentifierInputField ?: false
        val onlyDigits = identifierType?.onlyDigits ?: false
        if (hasIdentifierInputField) {
            if (onlyDigits) {
                editText.setInputTypes(InputTypedEditText.CustomInputType.NUMBERS)
            }
            editText.setInputFilters(arrayOf(
                    CustomInputFilter(InputFilterType.NO_EMOJI),
                    InputFilter.LengthFilter(255)))
            editText.setOnActionDoneListener(object : InputTypedEditText.OnActionDoneListener {
                override fun onActionDone() {
                    focusNextField.invoke()
                }
            })

            // Both a click and a gain of focus open the picker through the presenter, so reaching
            // this field through the Done chain opens it too, and the keyboard and cursor are
            // suppressed because no text is typed here.
            if (identifierType == ClubMemberIdentifier.Type.BIRTHDAY) {
                // The birthday is picked from a dialog instead of typed
                editText.editText.apply {
                    showSoftInputOnFocus = false
                    isCursorVisible = false
                    setOnClickListener { presenter.onBirthdayFieldClicked() }
                    setOnFocusChangeListener { _, hasFocus -> if (hasFocus) presenter.onBirthdayFieldClicked() }
                }
            }

            // Identifier fields are made visible only at this point.
            editText.visible()
        } else if (identifierType == ClubMemberIdentifier.Type.EMAIL) {
            // An email identifier is entered in the email field, so that field shows the identifier's info text
            email_edit_text.setInfoText(editText.infoText)
        }
    }

    companion object
}
