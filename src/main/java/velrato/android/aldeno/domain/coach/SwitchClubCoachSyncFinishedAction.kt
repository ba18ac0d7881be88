/*
 * Turns a sync-finished callback into an Rx Single: when onSyncFinished runs, the wrapped
 * subscriber succeeds with null.
 */
package velrato.android.aldeno.domain.coach

import velrato.android.aldeno.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import rx.SingleSubscriber

class SwitchClubCoachSyncFinishedAction(
    private val subscriber: SingleSubscriber<in Void?>
) : CoachClientSyncFinishedAction() {
    override fun onSyncFinished() {
        subscriber.onSuccess(null)
    }
}
