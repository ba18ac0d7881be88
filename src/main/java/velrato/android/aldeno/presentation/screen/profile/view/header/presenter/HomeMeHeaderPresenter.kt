/*
 * Drives a profile header view from the injected user details, club features, notification store
 * and image bus. bindView sets the upgrade button, name, subtitle, content and edit button at once
 * from UserDetails and ClubFeatures. It also starts two subscriptions, the unviewed notification
 * count and newly picked profile images, which update the view later. Both are added to the shared
 * subscriptions. openNavigation opens the profile of the current userId.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.presenter

import android.graphics.Bitmap
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import rx.functions.Action1
import velrato.android.aldeno.domain.db.notification.NotificationRepository
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class HomeMeHeaderPresenter @Inject constructor() {
    @field:Inject
    lateinit var profilePickerBus: ProfilePickerBus
    @field:Inject
    lateinit var userDetails: UserDetails
    @field:Inject
    lateinit var navigator: Navigator
    @field:Inject
    lateinit var clubFeatures: ClubFeatures
    @field:Inject
    lateinit var notificationRepository: NotificationRepository
    /**
     * Must be assigned before bindView, which calls it at once; the count and image subscriptions
     * also call it when they emit.
     */
    lateinit var view: HomeMeHeaderPresenter.View

    /**
     * Every call to bindView adds two more subscriptions here, one for the notification count and
     * one for the image bus.
     */
    val subscriptions = CompositeSubscription()

    interface View {
        fun setImage(bitmap: Bitmap)
        fun setAmountOfUnreadNotifications(amountOfNotifications: Int)
        fun setName(name: String)
        fun setSubtitle(subtitle: String)
        fun showProfileContent()
        fun showEditButton()
        fun hideEditButton()
        fun showNotificationBadge()
        fun hideNotificationBadge()
        fun showUpgradeButton()
        fun hideUpgradeButton()
    }

    fun openNavigation() {
        navigator.openUserProfile(userDetails.userId)
    }

    fun bindView() {
        // Non-fitness clubs never see the upgrade button; every other club does.
        if (clubFeatures.isNonFitness) {
            view.hideUpgradeButton()
        } else {
            view.showUpgradeButton()
        }
        view.setName(userDetails.fullName)
        view.setSubtitle(userDetails.avatarUrl)

        subscriptions.add(
                notificationRepository.getUnviewedCount().subscribeIoObserveMainSingle().subscribeLogged { count ->
                    when {

                        // A count above zero shows the badge and anything else hides it, but the
                        // count is passed on either way: 3 shows the badge with 3, and 0 hides it
                        // and still sets 0.
                        count > 0 -> view.showNotificationBadge()
                        else -> view.hideNotificationBadge()
                    }

                    view.setAmountOfUnreadNotifications(count)
                }
        )

        // Runs straight after the count request starts, without waiting for its result.
        view.showProfileContent()
        when (userDetails.isProMember) {
            true -> view.showEditButton()
            false -> view.hideEditButton()
        }

        val observable = ProfilePickerBus.sNewProfileImagePickedObservable
        // New profile images arrive through the bus into the view.
        val action = Action1<Bitmap> { view.setImage(it) }
        subscriptions.add(profilePickerBus.subscribe(observable, action))
    }
}
