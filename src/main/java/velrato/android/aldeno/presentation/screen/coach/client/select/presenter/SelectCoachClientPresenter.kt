/*
 * Loads the club's clients page by page through the list model and keeps the rows in clientList
 * alongside the view. loadClientLists restarts from page one and chooses between the list,
 * no-clients and no-results states, while loadPage appends the next page. finishWithSelectedUsers
 * turns the picked clients into user weights for the screen's result.
 */
package velrato.android.aldeno.presentation.screen.coach.client.select.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.aldeno.presentation.screen.coach.client.select.model.CoachClientSelectInteractor
import velrato.android.aldeno.presentation.screen.coach.home.clients.model.CoachClientListModel
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Picks up to ten clients of the club (to give them a workout); the screen's result is the user
 * weights of the picked clients.
 */
class SelectCoachClientPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun hideContinueButton()
        fun stopContinueLoading()
        fun setClients(items: List<CoachClientListItem>)
        fun addClients(clients: List<CoachClientListItem>)
        fun addSelectedClient(client: CoachClientListItem)
        fun scrollToLastSelectedClient()
        fun removeSelectedClient(client: CoachClientListItem)
        fun hideSearchMenuItem()
        fun showSearchMenuItem()
        fun setSelectedListShown(shown: Boolean)
        fun showNoActiveClients()
        fun showNoSearchResults()
        fun hideNoContent()
        fun showClientList()
        fun hideClientList()
        fun showSelectedClientList()
        fun hideSelectedClientList()
        fun showRequiresClientMessage()
        fun showMaxClientsMessage()
        fun finishWithSelectedUsers(weightList: List<UserWeight>)
        fun notifyClientChanged(index: Int)
    }

    @Inject
    lateinit var clientListModel: CoachClientListModel

    @Inject
    lateinit var selectInteractor: CoachClientSelectInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View

    /**
     * Holds the page loads so that loadClientLists can cancel them together.
     */
    val subscriptions = CompositeSubscription()

    /** The rows loaded so far, in list order. */
    val clientList: MutableList<CoachClientListItem> = ArrayList()

    /**
     * Each row's selected flag is set from the interactor, because rows are built anew, so picks
     * survive a reload or a new search.
     */
    fun loadClientLists() {
        // Clearing cancels pages still loading, so they cannot be appended after page one replaces
        // the list.
        subscriptions.clear()
        subscriptions.add(
            clientListModel.getItemsForPage(1)
                .subscribeIoObserveMainSingle()
                .subscribe({ items ->
                    items.forEach { it.selected = selectInteractor.isSelected(it) }
                    // clientList is replaced rather than extended, so it always starts with page
                    // one.
                    clientList.clear()
                    clientList.addAll(items)
                    view.setClients(items)
                    if (items.isEmpty()) {
                        view.hideClientList()
                        // An empty first page with no search text means the club has no active
                        // clients, so search and the continue button are hidden; with search text
                        // only the no-results state shows and the button stays.
                        if (clientListModel.searchQuery.isNullOrEmpty()) {
                            view.hideSearchMenuItem()
                            view.hideContinueButton()
                            view.showNoActiveClients()
                        } else {
                            view.showNoSearchResults()
                        }
                    } else {
                        view.showSearchMenuItem()
                        view.hideNoContent()
                        view.showClientList()
                    }
                    // The selected list shows whenever any client is picked, whatever the load
                    // found.
                    view.setSelectedListShown(selectInteractor.hasClients())
                }, { })
        )
    }

    /**
     * Appends to both clientList and the view without touching the empty states. Errors here and
     * in loadClientLists are ignored and leave the list as it was.
     */
    fun loadPage(page: Int) {
        subscriptions.add(
            clientListModel.getItemsForPage(page)
                .subscribeIoObserveMainSingle()
                .subscribe({ items ->
                    items.forEach { it.selected = selectInteractor.isSelected(it) }
                    clientList.addAll(items)
                    view.addClients(items)
                }, { })
        )
    }

    /**
     * Clients without a user id have no account to give a workout to, so they are left out.
     */
    fun finishWithSelectedUsers() {
        // With nothing picked, the continue button's loading stops and a message asks for a
        // client, so the screen stays open.
        if (!selectInteractor.hasClients()) {
            view.stopContinueLoading()
            view.showRequiresClientMessage()
            return
        }
        // Weights are given in kilograms. Example: three picked clients, one of them without a
        // user id, give two UserWeight entries.
        val weights = selectInteractor.selectedClients.mapNotNull { item ->
            item.coachClient.userId?.let { userId -> UserWeight(userId, item.coachClient.weight, WeightUnit.KG) }
        }
        view.finishWithSelectedUsers(weights)
    }
}
