/*
 * A LinearLayout that inflates the client address form, injects its presenter and fills the
 * country spinner from the device's available locales, filtered by a country-code resource array.
 * The init block builds two parallel presenter lists, sorted display names for the spinner and one
 * locale per name in the same order. That shared order lets a spinner position be turned back into
 * a country code. Field setters and getters work directly on the views by id. The presenter
 * reaches the widget through its view property, so that property is assigned before anything calls
 * presenter.view.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.address

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientAddressPresenter
import velrato.android.aldeno.pro.teamwave.R
import java.util.Locale
import javax.inject.Inject

class CoachClientAddressForm(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ClientAddressPresenter.View {

    @Inject
    lateinit var presenter: ClientAddressPresenter

    init {
        View.inflate(getContext(), R.layout.widget_coach_client_address_form, this)

        // Injection must come before any use of the lateinit presenter, or the first access throws
        // UninitializedPropertyAccessException.
        Injector.obtain(this).inject(this)

        // Each text field gets the NO_EMOJI filter and then a 255-character cap.
        findViewById<TextInputEditText>(R.id.street_name).filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(255))
        findViewById<TextInputEditText>(R.id.street_extra).filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(255))
        findViewById<TextInputEditText>(R.id.zipcode).filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(255))
        findViewById<TextInputEditText>(R.id.city).filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(255))

        // This has to run before presenter.view.setCountries and setSelectedCountryIndex further
        // down.
        presenter.view = this

        // Prepare the countries.
        val countryList = presenter.resourceRetriever.getStringArray(R.array.supported_countries)
        // One country usually appears in several locales, one for each language, so the lists
        // built below have their duplicates removed.
        val localesList = Locale.getAvailableLocales()
        // If this is null, no locale matches below, and selectedCountryLocale keeps whatever value
        // the presenter already had.
        val clubCountryCode: String? = VelratoAppBase.prefs.getString("primary_club.country_code")

        presenter.supportedCountryLocales = ArrayList()
        for (locale: Locale in localesList) {
            // Locales whose country code is not in the supported array are left out of the
            // spinner.
            if (countryList.contains(locale.country)) {
                presenter.supportedCountryLocales.add(locale)
            }

            // This test is separate from the supported-array test above, and the last matching
            // locale in iteration order wins.
            if (locale.country == clubCountryCode) {
                presenter.selectedCountryLocale = locale
            }
        }

        // Display names come from the default locale, so the spinner text follows the device
        // language.
        presenter.supportedCountryNames = presenter.supportedCountryLocales.map {
            it.displayCountry
        }.distinct().sorted()


        // One locale per display country, sorted by that name so the list lines up with the country names.
        presenter.supportedCountryLocalesList = presenter.supportedCountryLocales
        // distinctBy keeps the first locale for each name, and sorting by the same key as the
        // names list keeps the indices aligned. For example, names ["Austria", "Germany"] map
        // index 1 to the locale whose country is "DE".
        presenter.supportedCountryLocalesList = presenter.supportedCountryLocalesList
                .distinctBy {
                    it.displayCountry
                }
                .sortedBy {
                    it.displayCountry
                }


        presenter.view.setCountries(presenter.supportedCountryNames)

        val currentLocale = presenter.selectedCountryLocale
        // Null when no available locale has the club's country code; the spinner then keeps its
        // default selection.
        val currentLocaleName = currentLocale?.displayCountry
        // find returns the matching name or null, so the result is the same as
        // indexOf(currentLocaleName), and a missing name gives -1.
        val selectedIndex = presenter.supportedCountryNames.indexOf(presenter.supportedCountryNames.find { it == currentLocaleName })
        if (selectedIndex != -1) {
            presenter.view.setSelectedCountryIndex(selectedIndex)
        }
    }

    /**
     * Maps the spinner position to a locale through the aligned list. If the spinner is empty, the
     * position is -1 and the lookup throws.
     */
    override val selectedCountryCode: String
        get() = presenter.supportedCountryLocalesList[presenter.view.getSelectedCountryIndex()].country

    override fun setCity(cityName: String) {
        // Turning off the hint animation makes the floating label jump straight to its final place
        // when text is set in code. Turning it back on restores the animation for user edits.
        findViewById<TextInputLayout>(R.id.city_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.city).setText(cityName)
        findViewById<TextInputLayout>(R.id.city_layout).isHintAnimationEnabled = true
    }

    override fun setCountries(countryList: List<String>) {
        // Adapter positions follow countryList order, which is what keeps spinner indices matching
        // supportedCountryNames.
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, countryList)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.countries).adapter = adapter
    }

    fun setCountry(countryCode: String) {
        // Both codes are lowercased with Locale.ENGLISH so the comparison does not depend on the
        // device locale's case rules. An unknown code gives null, indexOf returns -1, and the
        // selection stays unchanged.
        val selectedLocale = presenter.supportedCountryLocalesList.find {
            it.country.toLowerCase(Locale.ENGLISH) == countryCode.toLowerCase(Locale.ENGLISH)
        }

        val index = presenter.supportedCountryLocalesList.indexOf(selectedLocale)

        if (index != -1) {
            presenter.view.setSelectedCountryIndex(index)
        }
    }

    fun setStreetExtra(streetExtra: String) {
        findViewById<TextInputLayout>(R.id.street_extra_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.street_extra).setText(streetExtra)
        findViewById<TextInputLayout>(R.id.street_extra_layout).isHintAnimationEnabled = true
    }

    override fun setStreetName(streetName: String) {
        findViewById<TextInputLayout>(R.id.street_name_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.street_name).setText(streetName)
        findViewById<TextInputLayout>(R.id.street_name_layout).isHintAnimationEnabled = true
    }

    override fun setZipcode(zip: String) {
        findViewById<TextInputLayout>(R.id.zipcode_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.zipcode).setText(zip)
        findViewById<TextInputLayout>(R.id.zipcode_layout).isHintAnimationEnabled = true
    }

    override val city: String
        get() = findViewById<TextInputEditText>(R.id.city).text.toString()

    /**
     * Spinner returns -1 when nothing is selected.
     */
    override fun getSelectedCountryIndex(): Int = findViewById<Spinner>(R.id.countries).selectedItemPosition
    override val streetExtra: String
        get() = findViewById<TextInputEditText>(R.id.street_extra).text.toString()

    override val streetName: String
        get() = findViewById<TextInputEditText>(R.id.street_name).text.toString()

    override val zipcode: String
        get() = findViewById<TextInputEditText>(R.id.zipcode).text.toString()

    override fun setSelectedCountryIndex(countryIndex: Int) {
        findViewById<Spinner>(R.id.countries).setSelection(countryIndex)
    }

}
