/*
 * Handles taps on the home-me header, choosing the action by the type fixed at construction. Type
 * 0 opens the notification center with a push-in-from-right transition through the presenter's
 * navigator. Any other type emits null on the shared profile-picker observable, so whatever
 * subscribes to it can react to the profile image tap.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.view

import android.content.Intent
import android.view.View
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.aldeno.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.aldeno.presentation.screen.notificationcenter.view.NotificationCenterActivity

class HomeMeHeaderOnClickListener(
    private val headerView: HomeMeHeaderView,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val navigator = headerView.presenter.navigator
                navigator.startActivityWithTransition(
                    Intent(navigator.activity, NotificationCenterActivity::class.java),
                    ActivityTransition.PUSH_IN_FROM_RIGHT
                )
            }
            else -> {
                // Reading the property fails fast when the bus has not been injected yet.
                headerView.presenter.profilePickerBus
                ProfilePickerBus.sProfileImageClickedObservable.onNext(null)
            }
        }
    }
}
