/*
 * Forwards a finished sync to the presenter's onLoggedIn, which ends the login.
 */
package velrato.android.aldeno.presentation.screen.coach.access.presenter

import velrato.android.common.domain.sync.OnSyncFinishedAction

class CoachingAccessSyncFinishedAction(private val presenter: CoachingAccessPresenter) : OnSyncFinishedAction() {
    override fun onSyncFinished() {
        presenter.onLoggedIn()
    }
}
