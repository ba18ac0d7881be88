/*
 * Handles taps on a club row. Without a network connection it shows an error; otherwise it starts
 * a switch to that club unless one is already running. The request's success goes to
 * SwitchClubCallback mode 0 and its error to mode 1, and the request is added to the presenter's
 * subscriptions so that pausing the screen cancels it.
 */
package velrato.android.aldeno.presentation.screen.coach.clubswitcher.view

import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItem
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherAdapter
import velrato.android.aldeno.presentation.screen.coach.clubswitcher.presenter.SwitchClubCallback

class CoachClubSwitcherListener(private val activity: CoachClubSwitcherActivity) : ClubSwitcherAdapter.Listener {
    override fun onItemClick(item: ClubSwitcherItem) {
        val presenter = activity.presenter
        if (presenter.networkDetector.isConnected()) {
            // Ignore clicks while a switch is already in progress
            if (!presenter.switching) {
                // The flag is raised before subscribing, so a second tap during the request is
                // ignored.
                presenter.switching = true
                presenter.view.showSwitchingProgress()
                presenter.subscriptions.add(presenter.switchClubCoach.switchToClub(item.clubId).subscribeIoObserveMainSingle().subscribe(SwitchClubCallback(presenter, 0), SwitchClubCallback(presenter, 1)))
            }
        } else {
            presenter.view.showNetworkError()
        }
    }
}
