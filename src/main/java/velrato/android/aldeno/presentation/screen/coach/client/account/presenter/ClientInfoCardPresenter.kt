package velrato.android.aldeno.presentation.screen.coach.client.account.presenter

import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.extensions.subscribeIoObserveMain
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.pro.teamwave.R
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ClientInfoCardPresenter @Inject constructor() : Presenter() {
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var coachClientRepository: CoachClientRepository

    /**
     * Must be assigned before loadSelectedCoachClient, or the success callback throws on the
     * lateinit access.
     */
    lateinit var view: View

    var subscriptions = CompositeSubscription()

    /**
     * Nothing is shown when no client is selected: a null result leaves the view untouched.
     */
    fun loadSelectedCoachClient() {
        subscriptions.add(
            coachClientRepository.findSelectedSingle()
                .subscribeIoObserveMain()
                .subscribeOnSuccess { coachClient ->
                    coachClient?.let {
                        // Cards are listed in a fixed order: general info, address, bank details.
                        val items = mutableListOf<NavigationCardItem>()

                        items.add(
                            NavigationCardItem(
                                R.drawable.ic_person,
                                R.string.client_info_general_info,
                                value = "${coachClient.firstName} ${coachClient.lastName}",
                                sku = "general_info_type")
                        )

                        // An empty or null address shows a prompt to add one, so the card never
                        // shows a blank value.
                        val address = if (coachClient.address.isNullOrEmpty()) {
                            resourceRetriever.getString(R.string.client_info_add_address)
                        } else {
                            // Non-null is guaranteed by the isNullOrEmpty check above.
                            coachClient.address!!
                        }
                        items.add(
                            NavigationCardItem(R.drawable.ic_location_marker, R.string.client_info_address, value = address, sku = "address_info_type")
                        )

                        // Same rule as the address: empty or null bank details show an add prompt
                        // instead.
                        val bankDetails = if (coachClient.bankDetails.isNullOrEmpty()) {
                            resourceRetriever.getString(R.string.client_info_add_bank_details)
                        } else {
                            coachClient.bankDetails!!
                        }
                        items.add(
                            NavigationCardItem(R.drawable.ic_wallet, R.string.client_info_bank_details, value = bankDetails, sku = "bank_details_type")
                        )

                        // Runs on the main thread because of subscribeIoObserveMain, so the view
                        // can be touched directly.
                        view.showNavigationCards(items)
                    }
                }
        )
    }

    interface View {
        fun showNavigationCards(items: MutableList<NavigationCardItem>)
    }
}
