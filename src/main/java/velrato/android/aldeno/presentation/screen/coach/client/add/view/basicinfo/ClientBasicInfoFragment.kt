/*
 * Backs one step of a stepper screen where a coach enters a client's first and last name, email,
 * gender, birth date and a language, acting as the view for AddClientBasicInfoPresenter.
 * Dependencies are injected in onCreateView; onViewCreated then attaches the fragment to the
 * presenter, sets input filters and fills the two spinners. Nearly every call goes through
 * presenter.view, which is this fragment, so the presenter and fragment share field state only
 * through the widgets. The birth date is formatted into and parsed back from the text field with
 * one locale date format. verifyStep runs the field checks, marks each failing field and tells the
 * stepper whether to advance.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view.basicinfo

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import com.stepstone.stepper.VerificationError
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.gender.GenderRepository
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.basicinfo.AddClientBasicInfoPresenter
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_add_client_basic_info.*
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class ClientBasicInfoFragment : Fragment(), ClientBasicInfoView {

    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var presenter: AddClientBasicInfoPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * Kept in the same order as the gender spinner entries, so a spinner position indexes straight
     * back into this list.
     */
    private var genders: List<Gender> = listOf()

    override fun getPhoneNumber(): String {
        return phone_number.text.toString()
    }

    override fun setPhoneNumber(phoneNumber: String) {
        phone_number.setText(phoneNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_add_client_basic_info, container, false)
        // Injection has to happen here, before onViewCreated reads the lateinit presenter; reading
        // it uninjected would throw.
        Injector.get(this).inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Names are capped at 50 characters and email at 60, each behind its own custom filter
        // type.
        first_name_field.filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(50))
        last_name_field.filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(50))
        email_field.filters = arrayOf(
            CustomInputFilter(InputFilterType.EMAIL),
            InputFilter.LengthFilter(60))

        // Must be set first, since every following call is routed through presenter.view.
        presenter.view = this
        // Fills the languages spinner with the presenter's language names.
        presenter.view.showValidationErrors(presenter.getLanguageNames())

        val clubFeatures = presenter.clubFeatures
        // With gender options hidden, showLoading hides the gender spinner container and genders
        // stays empty, so getGender falls back to MALE.
        if (clubFeatures.isGenderOptionsHidden) {
            presenter.view.showLoading()
        } else {
            val userDetails = presenter.userDetails
            presenter.view.setAvailableGenders(GenderRepository(clubFeatures, userDetails).getAvailableGenders(true))
            presenter.view.setGender(userDetails.profileGender)
        }

        // Preselects the spinner entry whose name matches the display language of the stored
        // primary club language code; with no matching locale, indexOf gets null and returns -1,
        // so the selection is left alone.
        val language = VelratoAppBase.prefs.getString("primary_club.language")
        val primaryClubLocale = Language.getLocales().find { it.language == language }

        val pos = presenter.getLanguageNames().indexOf(primaryClubLocale?.displayLanguage)
        if (pos != -1) {
            presenter.view.setHeight(pos)
        }

        // The keyboard stays closed, and the picker opens from both a click and gaining focus,
        // because the first tap on an unfocused field may only focus it.
        birthDay.showSoftInputOnFocus = false
        birthDay.setOnClickListener {
            presenter.initBirthdate()
        }
        birthDay.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.initBirthdate()
            }
        }
    }

    override fun showValidationErrors(list: List<String>) {

        val dataAdapter: ArrayAdapter<String> = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            list
        )

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languages.adapter = dataAdapter;
    }

    /**
     * Maps each gender to its string resource so the spinner text and the genders list line up by
     * index.
     */
    override fun setAvailableGenders(genders: List<Gender>) {
        this.genders = genders
        val spinnerArray = ArrayList<String>()

        for (gender in genders) {
            spinnerArray.add(resources.getString(gender.nameResId))
        }
        val spinnerArrayAdapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, spinnerArray)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        gender_spinner.adapter = spinnerArrayAdapter
    }

    override fun getGender(): Gender {
        if (genders.isEmpty()) return Gender.MALE
        // Example: with genders [MALE, FEMALE] and the spinner at position 1, this returns FEMALE.
        return genders[gender_spinner.selectedItemPosition]
    }

    override fun setGender(gender: Gender) {
        gender_spinner.setSelection(genders.indexOf(gender))
    }

    override fun setFirstName(firstName: String) {
        first_name_field.setText(firstName)
    }

    override fun getFirstName(): String {
        return first_name_field.text.toString()
    }

    override fun setLastName(lastName: String) {
        last_name_field.setText(lastName)
    }

    override fun getLastName(): String {
        return last_name_field.text.toString()
    }

    override fun setEmail(email: String) {
        email_field.setText(email)
    }

    override fun getEmail(): String {
        return email_field.text.toString()
    }

    override fun setBirthDate(date: Date) {
        // Uses the device's short date format, the same one getBirthDate parses with, so a set
        // date reads back as a Date.
        birthDay.setText(android.text.format.DateFormat.getDateFormat(activity).format(date.time))
    }

    /**
     * Returns null when the field is blank or holds text that the format cannot parse.
     */
    override fun getBirthDate(): Date? {
        try {
            val dateFormat = android.text.format.DateFormat.getDateFormat(activity)
            return dateFormat.parse(birthDay.text.toString())
        } catch (e: Exception) {
            // Ignore parse errors
        }

        return null
    }

    override fun onBirthDateSelected(date: Date) {
        presenter.view.setBirthDate(date)
        // clearErrors only moves focus to the email field.
        presenter.view.clearErrors()
    }

    override fun showDatePicker(initialDate: Calendar, timestamp: Timestamp) {
        val dialog = dialogFactory.createDatePickerDialog()
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // The cast relies on the listener being called with the dialog built by
                // createDatePickerDialog.
                val datePickerDialog = dialog as DatePickerDialog
                val birthDay = datePickerDialog.getCalendar().time
                // Picks up the fragment's presenter, because the local birthDay above shadows the
                // fragment's birthDay field.
                val presenter = this@ClientBasicInfoFragment.presenter
                presenter.view.setBirthDate(birthDay)
                presenter.view.clearErrors()
                datePickerDialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        dialog.setCalendar(initialDate)
        // Dates after the given timestamp cannot be chosen.
        dialog.setMaxDate(timestamp.toMillis())
        dialog.accentColor = accentColor
        dialog.show()
    }

    override fun clearErrors() {
        email_field.requestFocus()
    }

    /**
     * Reads and writes the languages spinner position, not a measurement.
     */
    override fun getHeight(): Int {
        return languages.selectedItemPosition
    }

    override fun setHeight(height: Int) {
        languages.setSelection(height)
    }

    override fun getLocale(): Locale {
        // Turns the selected spinner position into its name, then into the locale whose display
        // language equals it; the !! throws if no locale matches.
        val locale = presenter.getLanguageNames()[presenter.view.getHeight()]

        return Language.getLocales().find { it.displayLanguage == locale }!!
    }

    override fun setCity(city: String) {
        // The argument is matched as a language code, the same way the stored club language is
        // handled in onViewCreated.
        val language = Language.getLocales().firstOrNull { it.language == city }

        val pos = presenter.getLanguageNames().indexOf(language?.displayLanguage)
        if (pos != -1) {
            presenter.view.setHeight(pos)
        }
    }

    override fun showLoading() {
        UIExtensionsUtils.setGone(gender_spinner_container)
    }

    override fun hideLoading() {
        // Clearing this relaxes the email rule in verifyStep.
        presenter.isFirstLoad = false
    }

    override fun verifyStep(): VerificationError? {
        val lastNameEmpty = presenter.view.getLastName().isEmpty()
        val firstNameEmpty = presenter.view.getFirstName().isEmpty()
        val email = presenter.view.getEmail()
        // While isFirstLoad is true an empty email fails; afterwards an empty email passes and
        // only a non-empty one must satisfy EmailValidator.
        val invalidEmail = if (presenter.isFirstLoad) {
            email.isEmpty() || !EmailValidator.isValid(email)
        } else {
            email.isNotEmpty() && !EmailValidator.isValid(email)
        }
        // All three checks are computed first so every failing field gets marked in one pass, not
        // just the first.
        return if (lastNameEmpty || firstNameEmpty || invalidEmail) {
            if (firstNameEmpty) {
                // showGenderPicker sets the error on the first-name field, showGenderSelection on
                // the last-name field and showNextStep on the email field.
                presenter.view.showGenderPicker()
            }
            if (lastNameEmpty) {
                presenter.view.showGenderSelection()
            }
            if (invalidEmail) {
                presenter.view.showNextStep()
            }
            // Returning a VerificationError keeps the stepper on this step, while null lets it
            // move on.
            VerificationError()
        } else {
            null
        }
    }

    override fun showGenderSelection() {
        last_name_field.error = getString(R.string.validate_please_enter_value)
    }

    override fun showGenderPicker() {
        first_name_field.error = getString(R.string.validate_please_enter_value)
    }

    override fun showNextStep() {
        email_field.error = getString(R.string.email_invalid)
    }

    override fun finish() {
        // The !! throws if the fragment is no longer attached to an activity.
        activity!!.finish()
    }

    /**
     * Both stepper callbacks are left empty, since verifyStep already marks the fields.
     */
    override fun onSelected() {}

    override fun onError(error: VerificationError) {}

}
