/*
 * Presents the coach header of the coach detail screen. attachView subscribes to two
 * CoachDetailsBus streams, the loaded coach and the connected coaches, and forwards each event to
 * a WelriNexHeaderAction, one built with 0 and one with 1. refreshHeader pushes the held profile
 * to the view, and refreshItems then shows the connected label when the coach's userId is in
 * items. The view is only touched once a profile is held, and attachView must have run by then
 * because view is lateinit.
 */
package velrato.android.aldeno.presentation.widget.card.coach.profileheader.presenter

import app.welrinex.WelriNexHeaderAction

import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus

import javax.inject.Inject

/**
 * Header of the coach detail screen: shows the coach once the profile is loaded and marks
 * whether the user is connected to this coach.
 */
class WelriNexHeaderCardPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showHeader(profile: WelriNex)
        fun showConnected(connected: Boolean)
    }

    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    @Inject lateinit var clubFeatures: ClubFeatures

    lateinit var view: View

    var profile: WelriNex? = null

    /** User ids of the coaches the user is connected to. */
    var items: List<Long> = emptyList()

    /**
     * Owns both bus subscriptions added in attachView; each further call of attachView adds two
     * more.
     */
    val subscriptions = CompositeSubscription()

    fun attachView(view: View) {
        this.view = view
        val profileAction = WelriNexHeaderAction(this, 0)
        val connectedAction = WelriNexHeaderAction(this, 1)
        subscriptions.add(coachDetailsBus.subscribeToWelriNexLoaded(Action1 { profileAction.call(it) }))
        subscriptions.add(coachDetailsBus.subscribeToConnectedCoachesChanged(Action1 { connectedAction.call(it) }))
    }

    fun refreshHeader() {
        profile?.let { view.showHeader(it) }
        refreshItems()
    }

    fun refreshItems() {
        // Without a loaded coach the connected label is left as it is.
        val currentProfile = profile ?: return
        view.showConnected(items.contains(currentProfile.userId))
    }
}
