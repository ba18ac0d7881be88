/*
 * When a client sync finishes, this refreshes the account presenter's view and then shows its
 * synced state, so the view must already be assigned.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.presenter

import velrato.android.aldeno.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction

class CoachClientAccountSyncFinishedAction(val presenter: CoachClientAccountPresenter) : CoachClientSyncFinishedAction() {

    override fun onSyncFinished() {
        presenter.view.refreshContent()
        presenter.view.showSyncedState()
    }
}
