/*
 * Declares the contract an address form implements, covering street, zip code, city and a country
 * chooser addressed by index, and keeps the country state: a nullable selected locale and three
 * lateinit country lists that throw if read before being assigned.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo

import velrato.android.common.presentation.resource.ResourceRetriever
import java.util.Locale
import javax.inject.Inject

class ClientAddressPresenter @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    lateinit var view: View

    interface View {

        val streetName: String
        fun setStreetName(streetName: String)
        val streetExtra: String
        val zipcode: String
        fun setZipcode(zip: String)
        val city: String
        fun setCity(cityName: String)
        fun setCountries(countryList: List<String>)
        fun getSelectedCountryIndex(): Int
        fun setSelectedCountryIndex(countryIndex: Int)
        /**
         * Read and trimmed by the add-client activity as the client's country field.
         */
        val selectedCountryCode: String
    }

    var selectedCountryLocale: Locale? = null
    lateinit var supportedCountryNames: List<String>
    lateinit var supportedCountryLocales: ArrayList<Locale>
    lateinit var supportedCountryLocalesList: List<Locale>
}
