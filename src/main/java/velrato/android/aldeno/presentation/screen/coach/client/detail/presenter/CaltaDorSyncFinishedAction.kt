/*
 * Runs onSyncFinished only when the finished sync's options are this very ALL_COACH_CLIENTS
 * instance; the === identity check ignores any other object, even an equal one.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.presenter

import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncOptions

abstract class CaltaDorSyncFinishedAction : OnSyncFinishedAction() {

    val option = CommonSyncTimestampTracker.Options.ALL_COACH_CLIENTS

    override fun call(syncOptions: SyncOptions) {
        if (syncOptions === option) {
            onSyncFinished()
        }
    }
}
