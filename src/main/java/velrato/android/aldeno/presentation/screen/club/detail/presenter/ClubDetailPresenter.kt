/*
 * onResume shows the ClubDetailItem handed to the view or, when there is none, the current club
 * from the repository mapped through TaggedFunc1. showClub stores the item and sets each card,
 * hiding those whose item is null. onAddClubClicked sends the add request for the stored item.
 * ClubAddCallback handles the response, while a request error shows the save message. All Rx work
 * goes into one CompositeSubscription.
 */
package velrato.android.aldeno.presentation.screen.club.detail.presenter

import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.club.request.ClubAddApiRequestPut
import velrato.android.common.domain.api.club.requester.ClubRequester
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.executeInWith
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.club.detail.model.ClubDetailItem
import velrato.android.aldeno.presentation.screen.club.detail.model.ClubDetailItemMapper
import velrato.android.aldeno.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.aldeno.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.aldeno.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.aldeno.presentation.screen.club.detail.view.services.ClubServicesItem
import velrato.android.aldeno.pro.teamwave.R
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Shows a club: the club handed in by the club finder or switcher, else the user's current club.
 * A club the user is not in yet can be added to the user's clubs.
 */
class ClubDetailPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * getClubItem returns the item handed in, or null to fall back to the current club.
     */
    interface View {
        fun getClubItem(): ClubDetailItem?
        fun isFromClubSwitcher(): Boolean
        fun setClubNameData(item: ClubContactItem)
        fun setContactData(item: ClubContactItem)
        fun setOpeningHoursData(item: ClubOpeninghoursItem)
        fun setLocationData(item: ClubLocationItem)
        fun setServicesData(item: ClubServicesItem)
        fun showOpeningHoursCard()
        fun hideOpeningHoursCard()
        fun showLocationCard()
        fun hideLocationCard()
        fun showServicesCard()
        fun hideServicesCard()
        fun showAddClubButton()
        fun hideAddClubButton()
        fun showAddingClubDialog()
        fun dismissLoading()
        fun showMessage(message: String)
        fun setSwitchClubVisible(visible: Boolean)
    }

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubRepository: ClubRepository

    @Inject
    lateinit var clubRequester: ClubRequester

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var switchClub: SwitchClub

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var clubDetailItemMapper: ClubDetailItemMapper

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Its activity supplies the message strings, also those shown by ClubAddCallback.
     */
    @Inject
    lateinit var navigator: Navigator

    /**
     * Must be set before onResume runs or a click is handled.
     */
    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /** The club shown; null until it is known. */
    var club: ClubDetailItem? = null

    /**
     * Runs on every resume, so the club is shown again each time, and the current-club path adds
     * another load to subscriptions.
     */
    fun onResume() {
        val clubItem = view.getClubItem()
        if (clubItem != null) {
            showClub(clubItem)
            // Only a club other than the current one can be added.
            if (clubItem.clubId != VelratoAppBase.getPrefs().getPrimaryClubId()) {
                view.showAddClubButton()
            } else {
                view.hideAddClubButton()
            }
            // A handed-in club never shows the switch club entry.
            view.setSwitchClubVisible(false)
        } else {
            // On this path the add button is always hidden.
            view.hideAddClubButton()
            // Switch club is offered only when the screen was not opened from the club switcher.
            view.setSwitchClubVisible(!view.isFromClubSwitcher())
            @Suppress("UNCHECKED_CAST")
            val toItem = TaggedFunc1(this, TAG_CLUB_TO_DETAIL_ITEM)
            subscriptions.executeInWith(clubRepository.getCurrentClub().map { toItem.call(it) as ClubDetailItem? }) { item ->
                item?.let { showClub(it) }
            }
        }
    }

    fun onAddClubClicked() {
        // Nothing happens until a club is shown.
        val clubItem = club ?: return
        // Offline, only the message is shown; no dialog or request starts.
        if (!networkDetector.isConnected()) {
            view.showMessage(navigator.activity.getString(R.string.error_no_network_connection))
            return
        }
        view.showAddingClubDialog()
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // ClubAddCallback touches the view. An error dismisses the dialog and shows the save
        // error, just as an unsuccessful response does.
        subscriptions.add(
            clubRequester.executeApiRequest(ClubAddApiRequestPut(userDetails.profileUserId, clubItem.clubId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ClubAddCallback(this), {
                    view.dismissLoading()
                    view.showMessage(navigator.activity.getString(R.string.general_save_error))
                })
        )
    }

    private fun showClub(item: ClubDetailItem) {
        // Stored first, so onAddClubClicked adds the club currently on screen.
        club = item
        // The contact item feeds both the name header and the contact card.
        view.setClubNameData(item.contactItem)
        view.setContactData(item.contactItem)
        val openingHoursItem = item.openingHoursItem
        // Each optional card is filled before it is shown, or hidden when its item is null.
        if (openingHoursItem != null) {
            view.setOpeningHoursData(openingHoursItem)
            view.showOpeningHoursCard()
        } else {
            view.hideOpeningHoursCard()
        }
        val locationItem = item.locationItem
        if (locationItem != null) {
            view.setLocationData(locationItem)
            view.showLocationCard()
        } else {
            view.hideLocationCard()
        }
        val servicesItem = item.servicesItem
        if (servicesItem != null) {
            view.setServicesData(servicesItem)
            view.showServicesCard()
        } else {
            view.hideServicesCard()
        }
    }

    companion object {
        /** TaggedFunc1 branch that maps a stored club to its detail item. */
        private const val TAG_CLUB_TO_DETAIL_ITEM = 28
    }
}
