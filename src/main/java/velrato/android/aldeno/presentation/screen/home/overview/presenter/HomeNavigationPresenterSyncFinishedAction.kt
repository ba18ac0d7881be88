/*
 * When a sync finishes, refreshes the presenter's unread-notification badge.
 */
package velrato.android.aldeno.presentation.screen.home.overview.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

class HomeNavigationPresenterSyncFinishedAction(
    private val presenter: HomeNavigationPresenter
) : OnSyncFinishedAction() {
    override fun onSyncFinished() {
        presenter.setAmountOfUnreadNotifications()
    }
}
