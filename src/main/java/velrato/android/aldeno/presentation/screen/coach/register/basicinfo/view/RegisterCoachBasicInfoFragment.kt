/*
 * Fragment that shows the coach basic-info form and implements the presenter's View. In
 * onViewCreated it injects itself, limits what each name field accepts and how long it may be, and
 * turns off text selection on four fields. It then sends next-button clicks through a
 * ClickDispatcher, registers itself as the presenter's view and fills the gender spinner. The
 * getters read the live text of each field, and the show*Error methods set that field's error
 * text.
 */
package velrato.android.aldeno.presentation.screen.coach.register.basicinfo.view

import app.click.ClickDispatcher
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.gender.GenderRepository
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.register.basicinfo.presenter.RegisterCoachBasicInfoPresenter
import velrato.android.aldeno.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class RegisterCoachBasicInfoFragment : Fragment(), RegisterCoachBasicInfoPresenter.View {

    @Inject
    lateinit var presenter: RegisterCoachBasicInfoPresenter

    /**
     * The setter gets its own JVM name because the default setter for this property would have the
     * same signature as the overriding setGenderOptions(List<Gender>) below.
     */
    @set:JvmName("assignGenderOptions")
    lateinit var genderOptions: List<Gender>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to run first, because the lines below read presenter and its lateinit
        // fields, which would throw if they were still unset.
        Injector.getFragmentComponent(this).inject(this)

        UIExtensionsUtils.applyBottomInsets(requireView().findViewById<View>(R.id.scroll_view))

        val maxFirstNameLength = 25
        val filterName = CustomInputFilter(InputFilterType.BUSINESS_CLIENT_NAME)
        // Each typed character goes through the name filter and then the length filter, so input
        // past 25 characters is dropped.
        requireView().findViewById<TextInputEditText>(R.id.first_name).filters = arrayOf(filterName, InputFilter.LengthFilter(maxFirstNameLength))
        val maxLastNameLength = 35
        requireView().findViewById<EditText>(R.id.last_name).filters = arrayOf(CustomInputFilter(InputFilterType.BUSINESS_CLIENT_NAME), InputFilter.LengthFilter(maxLastNameLength))

        val maxBusinessNameLength = 50
        val filter = CustomInputFilter(InputFilterType.BUSINESS)
        // Business name gets its own filter type and a 50-character limit, while last name allows
        // 35.
        requireView().findViewById<EditText>(R.id.business_name).filters = arrayOf(filter, InputFilter.LengthFilter(maxBusinessNameLength))

        UIExtensionsUtils.disableTextSelection(requireView().findViewById<EditText>(R.id.first_name))
        UIExtensionsUtils.disableTextSelection(requireView().findViewById<EditText>(R.id.last_name))
        UIExtensionsUtils.disableTextSelection(requireView().findViewById<EditText>(R.id.business_name))
        UIExtensionsUtils.disableTextSelection(requireView().findViewById<EditText>(R.id.phone))

        // Every field is checked at once and each failing one shows its error.
        requireView().findViewById<BrandAwareRoundedButton>(R.id.next_button).setOnClickListener(ClickDispatcher(this, 25))

        // The fragment is set as the view before the genders are loaded, so the presenter can call
        // back into the form from here on.
        presenter.view = this
        // The club features and user details that the presenter injected are reused here to build
        // the list of genders to offer.
        setGenderOptions(GenderRepository(presenter.clubFeatures, presenter.userDetails).getAvailableGenders(false))
    }

    override fun setGenderOptions(genderOptions: List<Gender>) {
        this.genderOptions = genderOptions

        // The labels are kept in the same order as genderOptions, so a spinner position maps
        // straight back to a list index in getSelectedGender.
        val genderIds = genderOptions.map { resources.getString(it.nameResId) }
        val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                genderIds
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        requireView().findViewById<Spinner>(R.id.gender_spinner).adapter = adapter
    }

    /**
     * Returns an empty string when the field is blank. Validation is left to the caller.
     */
    override fun getPhone(): String {
        return requireView().findViewById<EditText>(R.id.phone).text.toString()
    }

    override fun getBusinessName(): String = requireView().findViewById<EditText>(R.id.business_name).text.toString()

    override fun showBusinessNameError() {
        // The number 1 is the format argument for the minimum-length message, which matches a
        // one-character minimum for the business name.
        requireView().findViewById<EditText>(R.id.business_name)
                .error = resources.getString(R.string.validate_minimum_required, 1)
    }

    override fun getFirstName(): String {
        return requireView().findViewById<TextInputEditText>(R.id.first_name).text.toString()
    }

    override fun showFirstNameError() {
        // The first and last name errors both pass 2 as the minimum count.
        requireView().findViewById<TextInputEditText>(R.id.first_name)
                .error = resources.getString(R.string.validate_minimum_required, 2)
    }

    override fun showPhoneError() =
            requireView().findViewById<EditText>(R.id.phone)
                    .setError(resources.getString(R.string.valid_phone_for_clients_required))

    override fun showLastNameError() {
        requireView().findViewById<EditText>(R.id.last_name)
                .error = resources.getString(R.string.validate_minimum_required, 2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when there is no container, which leaves the fragment without a view. False
        // means the inflated layout is not attached to the container here.
        return container?.let { UIExtensionsUtils.inflate(it, R.layout.fragment_register_coach_basic_info, false) }
    }

    override fun getLastName(): String {
        return requireView().findViewById<EditText>(R.id.last_name).text.toString()
    }

    override fun getSelectedGender(): Gender {
        // The spinner position indexes genderOptions directly. If nothing is selected,
        // selectedItemPosition is -1 and the index lookup throws.
        return genderOptions[requireView().findViewById<Spinner>(R.id.gender_spinner).selectedItemPosition]
    }

    companion object
}
