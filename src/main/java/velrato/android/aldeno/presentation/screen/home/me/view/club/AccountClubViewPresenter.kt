/*
 * Fetches the selected club by id and hands it to the attached view. A pending fetch stays in
 * subscriptions until onPause clears it.
 */
package velrato.android.aldeno.presentation.screen.home.me.view.club

import rx.subscriptions.CompositeSubscription

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.Navigator

import javax.inject.Inject

/**
 * Loads the club the user is in for the club card of the account screens.
 */
class AccountClubViewPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showClub(club: Club)
    }

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var clubRepository: ClubRepository

    @Inject lateinit var primaryColor: PrimaryColor

    @Inject lateinit var clubFeatures: ClubFeatures

    val subscriptions = CompositeSubscription()

    /**
     * Must be set before a loadClub result arrives; AccountClubView sets it when its card is
     * shown.
     */
    lateinit var view: View

    fun loadClub() {
        // The club id is read on every call, so the result follows the current club selection. A
        // failed lookup calls nothing and leaves the card as it was.
        subscriptions.add(
            clubRepository.getClubById(userDetails.selectedClubId)
                .subscribeIoObserveMainSingle()
                .subscribe({ view.showClub(it) }, { })
        )
    }

    fun onPause() {
        // clear unsubscribes a pending lookup, so no result reaches a paused view. The set stays
        // usable for the next loadClub.
        subscriptions.clear()
    }
}
