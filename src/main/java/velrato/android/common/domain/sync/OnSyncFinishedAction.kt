/*
 * Filters sync-finished events: call runs onSyncFinished only when the published option is the
 * same instance as the given one, which defaults to SYNC.
 */
package velrato.android.common.domain.sync

import rx.functions.Action1

abstract class OnSyncFinishedAction : Action1<SyncOptions> {
    private var syncOption: SyncOptions = CommonSyncTimestampTracker.Options.SYNC

    constructor()

    constructor(syncOption: SyncOptions) {
        this.syncOption = syncOption
    }

    override fun call(_syncOption: SyncOptions) {
        if (_syncOption === syncOption) {
            onSyncFinished()
        }
    }

    abstract fun onSyncFinished()
}
