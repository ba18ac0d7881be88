/*
 * Runs onSyncFinished only when the finished sync's options are this same COACH_CLIENT instance;
 * the presenter's subclass uses it to reload client and goal.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.presenter

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncOptions

abstract class CoachClientSyncFinishedAction : OnSyncFinishedAction() {

    val option = CommonSyncTimestampTracker.Options.COACH_CLIENT

    override fun call(syncOptions: SyncOptions) {
        if (syncOptions === option) {
            onSyncFinished()
        }
    }
}
