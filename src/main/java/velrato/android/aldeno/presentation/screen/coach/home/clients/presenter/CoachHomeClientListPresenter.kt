/*
 * Drives the coach's client list. reloadClients asks the list model for the first page and,
 * separately, for the club's client count, which feeds the title and the free-tier limit checks.
 * loadNextPage appends further pages, onRefresh starts the clients sync and reloads, and
 * unsubscribing a client reloads on success. Adding a client goes through the phone's contact
 * picker: launchContacts starts it, and handleDeepLink reads the picked contact's data rows into
 * ContactDetails for the add-client screen. The membership is read fresh from the prefs each time,
 * so refreshMembershipState reflects the tier stored at that moment.
 */
package velrato.android.aldeno.presentation.screen.coach.home.clients.presenter

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.contact.ContactRetriever
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.aldeno.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.client.account.model.CoachClientUnsubscribeInteractor
import velrato.android.aldeno.presentation.screen.coach.home.clients.model.CoachClientListModel
import velrato.android.aldeno.presentation.screen.coach.membership.model.CoachMembershipInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * The clients tab of the coach home: the club's clients page by page, filtered by the search
 * text, and the client limit of the coach's membership.
 */
class CoachHomeClientListPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showClients(caltaDor: MutableList<CoachClientListItem>)
        fun addClients(items: List<CoachClientListItem>)
        fun updateTitle(numberOfClients: Int)
        fun showNetworkError()
        fun showUnsubscribeDialog(coachClient: CoachClient, maxClients: Int)
        fun showAddClientOptions()
        fun showAddPermissionWarning()
        fun showMaxAmountOfClientsNotice(max: Int)
        fun hideMaxAmountOfClientsNotice()
        fun showFreemiumUpgradeButton()
        fun hideFreemiumUpgradeButton()
        fun showUpgradeMembershipDialog()
        fun showNoSearchResults()
        fun showClientLimitReachedWarning()
        fun showNoClientsContent()
        fun isActive(): Boolean
        fun showAddMenuItem()
        fun hideAddMenuItem()
        fun hideFabMenu()
        fun showFabMenu()
        fun hideExtendedFab()
        fun showExtendedFab()
        fun closeFabMenu()
        fun hideLoadingDialog()
        fun showLoadingDialog()
        fun showClientList()
        fun hideClientList()
        fun showSearchBar()
        fun hideSearchBar()
        fun hideNoContent()
        fun stopRefreshing()
        fun hasSearchBar(): Boolean
    }

    @Inject
    lateinit var clientListModel: CoachClientListModel

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    @Inject
    lateinit var coachClientUnsubscribeInteractor: CoachClientUnsubscribeInteractor

    @Inject
    lateinit var coachMembershipInteractor: CoachMembershipInteractor

    /**
     * Renames the property's JVM getter, which would otherwise have the same signature as the
     * getUserDetails function below.
     */
    @Inject
    @get:JvmName("getInjectedUserDetails")
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var contactRetriever: ContactRetriever

    lateinit var view: View

    /**
     * Collects the list, count and unsubscribe requests so they can be cancelled together.
     */
    val subscriptions = CompositeSubscription()

    /** The number of clients in the club, whatever the search text. */
    private var clientCount = 0

    /**
     * Built again from the prefs on every read, so a tier stored after a purchase shows on the
     * next check.
     */
    val coachMembership: CoachMembership
        get() = coachMembershipInteractor.membership

    fun getUserDetails(): UserDetails = userDetails

    fun getSearchFilter(): CoachClientListModel = clientListModel

    /** Only the free membership limits the number of clients. */
    fun isFreemium(): Boolean = coachMembershipInteractor.getMembershipType() == CoachMembership.Type.FREE

    /**
     * Example: with maxClients 5, a count of 5 or more means the limit is reached, and a count of
     * 4 does not.
     */
    fun hasReachedClientLimit(): Boolean = clientCount >= coachMembership.maxClients

    fun reset() {
        // Clears the search text before reloading, so the first page and the empty state come from
        // the unfiltered list.
        clientListModel.searchQuery = null
        // Tracks the screen only while the tab is the active one.
        if (view.isActive()) {
            analyticsInteractor.trackScreen(AnalyticsScreen.COACH_HOME_CLIENT_LIST)
        }
        reloadClients()
    }

    fun reloadClients() {
        // The page and the count are two separate requests that may finish in either order; the
        // list does not wait for the count.
        subscriptions.add(
            clientListModel.getItemsForPage(1)
                .subscribeIoObserveMainSingle()
                .subscribe({ items ->
                    view.stopRefreshing()
                    view.showClients(items.toMutableList())
                    if (items.isEmpty()) {
                        view.hideClientList()
                        // An empty page without search text means the club has no clients; with
                        // search text it means nothing matched.
                        if (clientListModel.searchQuery.isNullOrEmpty()) view.showNoClientsContent() else view.showNoSearchResults()
                    } else {
                        view.hideNoContent()
                        view.showClientList()
                    }
                }, {
                    view.stopRefreshing()
                })
        )
        subscriptions.add(
            clientListModel.countClients()
                .subscribeIoObserveMainSingle()
                .subscribe({ count ->
                    clientCount = count
                    view.updateTitle(count)
                    // clientCount is stored before refreshMembershipState runs, since the limit
                    // check reads it.
                    refreshMembershipState()
                }, { })
        )
    }

    /**
     * The pages of the list model hold 100 clients; a next page is only asked for when the
     * loaded ones fill whole pages.
     */
    fun loadNextPage(offset: Int) {
        // A partial last page means the list is complete. Example: offset 200 fetches page 3,
        // while offset 150 or 0 fetches nothing.
        if (offset <= 0 || offset % PAGE_SIZE != 0) {
            return
        }
        subscriptions.add(
            clientListModel.getItemsForPage(offset / PAGE_SIZE + 1)
                .subscribeIoObserveMainSingle()
                .subscribe({ items -> view.addClients(items) }, { })
        )
    }

    /**
     * Pull to refresh syncs the clients first.
     */
    fun onRefresh() {
        if (!networkDetector.isConnected()) {
            // When offline, the refresh stops at once with a network error and no sync is started.
            view.stopRefreshing()
            view.showNetworkError()
            return
        }
        // The list reloads right after the sync worker is observed, without waiting for the sync
        // to end.
        syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.COACH_CLIENTS_SYNC.type)
        reloadClients()
    }

    fun refreshMembershipState() {
        // A free tier shows the upgrade button, and the notice with the maximum only at the limit;
        // a paid tier hides both whatever the count.
        if (isFreemium()) {
            view.showFreemiumUpgradeButton()
            if (hasReachedClientLimit()) {
                view.showMaxAmountOfClientsNotice(coachMembership.maxClients)
            } else {
                view.hideMaxAmountOfClientsNotice()
            }
        } else {
            view.hideFreemiumUpgradeButton()
            view.hideMaxAmountOfClientsNotice()
        }
    }

    fun openClient(coachClient: CoachClient) {
        // The client is handed over through the data mapper rather than through the navigator
        // call, and it is stored before the detail screen opens.
        coachClientDataMapper.saveSelectedCoachClient(coachClient)
        navigator.openCoachClientDetail(false, false)
    }

    fun unsubscribeClient(coachClient: CoachClient) {
        // The loading dialog closes on both outcomes. Success reloads the list and the count, so
        // the title and the limit notice follow the removal, and failure shows a network error.
        view.showLoadingDialog()
        subscriptions.add(
            coachClientUnsubscribeInteractor.unsubscribe(coachClient)
                .subscribeIoObserveMainSingle()
                .subscribe({
                    view.hideLoadingDialog()
                    reloadClients()
                }, {
                    view.hideLoadingDialog()
                    view.showNetworkError()
                })
        )
    }

    /**
     * Picks a phone contact to add as a client; at the client limit the warning is shown instead.
     */
    fun launchContacts() {
        // Only a free tier at its limit is blocked; paid tiers always reach the picker.
        if (isFreemium() && hasReachedClientLimit()) {
            view.showClientLimitReachedWarning()
            return
        }
        // ACTION_PICK on the contacts URI lets the user choose one contact, and the reply carries
        // its URI under REQUEST_PICK_CONTACT.
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        navigator.activity.startActivityForResult(intent, REQUEST_PICK_CONTACT)
    }

    fun onImportClientsClicked() {
        launchContacts()
    }

    /**
     * A contact picked in launchContacts: the add-client screen opens with its name, email, phone
     * and address.
     */
    fun handleDeepLink(uri: Uri) {
        // The last path segment of the contact URI is its id; with no segment, no screen opens.
        val contactId = uri.lastPathSegment ?: return
        val details = ContactRetriever.ContactDetails(id = contactId)
        // A null projection reads all columns of every data row of that contact. A null cursor
        // skips the loop, and the add-client screen opens with only the id.
        navigator.activity.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            null,
            contactRetriever.buildContactIdSelection(contactId),
            null,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Each row carries one kind of data, chosen by its MIME type, and rows of other
                // kinds are ignored. A later row of the same kind overwrites an earlier one, so of
                // two phone numbers the last one read is kept.
                when (contactRetriever.getColumnString(cursor, ContactsContract.Data.MIMETYPE)) {
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE -> {
                        details.firstName = contactRetriever.getColumnString(cursor, ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)
                        details.lastName = contactRetriever.getColumnString(cursor, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
                    }
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE ->
                        details.email = contactRetriever.getColumnString(cursor, ContactsContract.CommonDataKinds.Email.ADDRESS)
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE ->
                        details.phoneMobile = contactRetriever.getColumnString(cursor, ContactsContract.CommonDataKinds.Phone.NUMBER)
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE -> {
                        details.streetName = contactRetriever.getColumnString(cursor, ContactsContract.CommonDataKinds.StructuredPostal.STREET)
                        details.zipCode = contactRetriever.getColumnString(cursor, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)
                        details.city = contactRetriever.getColumnString(cursor, ContactsContract.CommonDataKinds.StructuredPostal.CITY)
                    }
                }
            }
        }
        navigator.openAddClient(details)
    }

    companion object {
        /**
         * Must match the page size of the list model for the page arithmetic in loadNextPage to
         * hold.
         */
        private const val PAGE_SIZE = 100
        /** The coach home passes the picked contact on to handleDeepLink. */
        const val REQUEST_PICK_CONTACT = 13
    }
}
