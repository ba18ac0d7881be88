/*
 * Fills an address form from the selected client and writes the form back into that same client.
 * onResume loads the client, keeps it in client and copies its fields into view.getAddressForm().
 * onSaveClicked copies the form into the kept object and calls view.finish once editClient has
 * stored it. view must be set before onResume.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.presenter

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.executeInWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.aldeno.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Edits the address of the selected client: the form is filled on resume and the values are
 * stored on save.
 */
class EditClientAddressPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun getAddressForm(): CoachClientAddressForm
        fun finish()
    }

    @Inject
    lateinit var interactor: EditCoachClientInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * Set only by the load in onResume; until that load answers, saving does nothing.
     */
    private var client: CoachClient? = null

    fun onResume() {
        analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_ADDRESS)
        // This runs on every resume, so returning to the screen reloads the stored values and
        // overwrites anything typed into the form before.
        subscriptions.executeInWith(interactor.getCurrentClient()) { coachClient ->
            client = coachClient
            val form = view.getAddressForm()
            // Null fields show as empty text.
            form.setStreetName(coachClient.street ?: "")
            form.setStreetExtra(coachClient.streetExtra ?: "")
            form.setZipcode(coachClient.zipCode ?: "")
            form.setCity(coachClient.city ?: "")
            // A null countryCode leaves the form's current country selection unchanged.
            coachClient.countryCode?.let { form.setCountry(it) }
        }
    }

    fun onSaveClicked() {
        val coachClient = client ?: return
        val form = view.getAddressForm()
        coachClient.street = form.streetName
        coachClient.streetExtra = form.streetExtra
        coachClient.zipCode = form.zipcode
        coachClient.city = form.city
        coachClient.countryCode = form.selectedCountryCode
        // The screen closes only once editClient emits, so finish follows the write and never
        // precedes it.
        subscriptions.executeInWith(interactor.editClient(coachClient)) { view.finish() }
    }
}
