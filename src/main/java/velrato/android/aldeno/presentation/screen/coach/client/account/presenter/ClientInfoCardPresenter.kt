/*
 * Builds the general info, address and bank details cards for the selected coach client, and opens
 * the matching edit screen when a card is tapped. loadSelectedCoachClient builds the list inside
 * its subscription callback and hands it to the view. onItemClicked maps each card's type string
 * back to an activity, so the companion constants are the only link between the two methods.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.pro.teamwave.R
import rx.subscriptions.CompositeSubscription
import android.content.Intent
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientAddressActivity
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientBankActivity
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.EditClientBasicInfoActivity
import javax.inject.Inject

class ClientInfoCardPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var coachClientRepository: CoachClientRepository

    /**
     * Must be assigned before loadSelectedCoachClient's callback runs, because reading an unset
     * lateinit property throws.
     */
    lateinit var view: View

    /**
     * Each call to loadSelectedCoachClient adds one more subscription here.
     */
    var subscriptions = CompositeSubscription()

    fun loadSelectedCoachClient() {
        subscriptions.add(
            coachClientRepository.findSelectedSingle()
                .subscribeIoObserveMainSingle()
                .subscribeLogged { coachClient ->
                    coachClient?.let {
                        // A null selected client produces no cards and no view call. Cards are
                        // always added in the order general info, address, bank details.
                        val items = mutableListOf<NavigationCardItem>()

                        items.add(
                            NavigationCardItem(
                                R.drawable.ic_person,
                                R.string.client_info_general_info,
                                customSubtitle = "${coachClient.firstName} ${coachClient.lastName}",
                                type = GENERAL_INFO_TYPE)
                        )

                        // Null or empty parts are dropped before joining with single spaces, so
                        // street "A", streetExtra "", zip "B" and city "C" give "A B C".
                        val clientAddress = listOf(coachClient.street, coachClient.streetExtra, coachClient.zipCode, coachClient.city)
                            .filterNot { it.isNullOrEmpty() }
                            .joinToString(" ")
                        // When every part was dropped, the subtitle becomes a prompt string from
                        // resources instead of a blank line.
                        val address = if (clientAddress.isEmpty()) {
                            resourceRetriever.getString(R.string.client_info_add_address)
                        } else {
                            clientAddress
                        }
                        items.add(
                            NavigationCardItem(R.drawable.ic_location_marker, R.string.client_info_address, customSubtitle = address, type = ADDRESS_INFO_TYPE)
                        )

                        val bankDetails = if (coachClient.accountNumber.isNullOrEmpty()) {
                            resourceRetriever.getString(R.string.client_info_add_bank_details)
                        } else {
                            // The branch above already sends null and empty values to the prompt,
                            // so accountNumber is non-null when this line runs.
                            coachClient.accountNumber!!
                        }
                        items.add(
                            NavigationCardItem(R.drawable.ic_wallet, R.string.client_info_bank_details, customSubtitle = bankDetails, type = BANK_DETAILS_TYPE)
                        )

                        view.showNavigationCards(items)
                    }
                }
        )
    }

    /**
     * Opens the editor of the tapped part of the client's info.
     */
    fun onItemClicked(item: NavigationCardItem) {
        // The type set on each card while building the list picks the screen, and any other type
        // returns without starting anything.
        val screen = when (item.type) {
            GENERAL_INFO_TYPE -> EditClientBasicInfoActivity::class.java
            ADDRESS_INFO_TYPE -> EditClientAddressActivity::class.java
            BANK_DETAILS_TYPE -> EditClientBankActivity::class.java
            else -> return
        }
        // The Intent uses the navigator's current activity as its context and carries no extras.
        navigator.startActivity(Intent(navigator.getActivity(), screen))
    }

    interface View {
        fun showNavigationCards(items: MutableList<NavigationCardItem>)
    }

    /**
     * These values are written into cards in loadSelectedCoachClient and compared in
     * onItemClicked, so both places must use the same constant.
     */
    companion object {
        const val GENERAL_INFO_TYPE = "general_info_type"
        const val ADDRESS_INFO_TYPE = "address_info_type"
        const val BANK_DETAILS_TYPE = "bank_details_type"
    }
}
