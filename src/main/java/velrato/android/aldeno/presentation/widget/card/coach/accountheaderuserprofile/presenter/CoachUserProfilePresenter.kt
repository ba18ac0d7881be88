/*
 * loadProfile shows the stored name and avatar, then subscribes to newly picked pictures on
 * ProfilePickerBus; onPause drops that subscription. view must be set before loadProfile is
 * called.
 */
package velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.presenter

import android.graphics.Bitmap

import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus

import javax.inject.Inject

/**
 * Shows the coach's own name and picture at the top of the coach account screen, and a newly
 * picked picture as soon as it is picked.
 */
class CoachUserProfilePresenter @Inject constructor() : Presenter() {

    interface View {
        fun showProfile(name: String, avatarUrl: String)
        fun showProfileImage(bitmap: Bitmap)
    }

    @Inject lateinit var profilePickerBus: ProfilePickerBus

    @Inject lateinit var userDetails: UserDetails

    val subscriptions = CompositeSubscription()

    lateinit var view: View

    fun loadProfile() {
        view.showProfile(userDetails.fullName, userDetails.avatarUrl)
        // Cleared first so repeated loads keep a single subscription. Two loads without a pause
        // would otherwise show each picked bitmap twice.
        subscriptions.clear()
        subscriptions.add(profilePickerBus.subscribe(ProfilePickerBus.sNewProfileImagePickedObservable, Action1<Bitmap> { view.showProfileImage(it) }))
    }

    fun onPause() {
        // Stops picture updates while paused; the next loadProfile subscribes again.
        subscriptions.clear()
    }
}
