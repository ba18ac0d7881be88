/*
 * Handles clicks on the coach client detail screen, with the index choosing one of two actions
 * that read the activity's presenter at click time. Index 0 offers a retry only to members with
 * EDIT_MEMBER permission, and any other index opens the linked user's profile. Both show the
 * no-network message instead when offline.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.view

import android.view.View
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption

class CoachClientDetailClickListener(private val activity: CoachClientDetailActivity,
                                     private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val presenter = activity.presenter

                if (presenter.memberPermissionsRepository.hasPermission(MemberPermissionsOption.EDIT_MEMBER)) {
                    if (presenter.networkDetector.isConnected()) {
                        presenter.view.showRetry()
                    } else {
                        presenter.view.showNoNetwork()
                    }
                }
            }
            else -> {
                val presenter = activity.presenter

                // A userId of 0 counts as no linked user, so the click does nothing.
                if (presenter.userDetails.userId != 0) {
                    if (presenter.networkDetector.isConnected()) {
                        presenter.navigator.openUserProfile(presenter.userDetails.userId)
                    } else {
                        presenter.view.showNoNetwork()
                    }
                }
            }
        }
    }
}
